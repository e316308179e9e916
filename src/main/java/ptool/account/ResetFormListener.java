/*
 * Click listener that saves the record and, only on success, clears the form for another entry:
 * amount to 0.00, with memo, photo and entry id emptied.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;

class ResetFormListener implements View.OnClickListener {

    final ActionNote note;

    ResetFormListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (note.saveRecord()) {
            note.amountButton.setText("0.00");
            note.actionRecord.setLogCount(0.0d);
            note.memoEditText.setText("");
            note.photoBitmap = null;
            note.actionRecord.setEntryId("");
            // The camera icon is restored only when the showTime setting is on.
            if (note.systemConfig.isShowTime()) {
                note.photoView.setImageResource(R.drawable.camera_icon);
            }
            // tempList is refilled from the note's context after the fields are cleared.
            ListHelper.fillNamesFromContext(note.tempList, note);
        }
    }
}
