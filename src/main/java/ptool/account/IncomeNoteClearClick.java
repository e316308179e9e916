/*
 * After a successful save, clears the editor for the next entry: the amount goes back to 0.00, and
 * price, photo name, photo and createdAt are reset.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;

class IncomeNoteClearClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteClearClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (note.saveRecord()) {
            note.amountButton.setText("0.00");
            note.income.setPrice(0.0);
            note.photoNameButton.setText("");
            note.photo = null;
            // IncomeNotePhotoClick sends createdAt as PhotoName, so after this the photo screen
            // receives an empty name.
            note.income.setCreatedAt("");
            if (note.config.isShowTime()) {
                note.photoView.setImageResource(R.drawable.photo);
            }
            // extraList is refilled here on every clear, while IncomeNoteThirdPickerClick fills it
            // only when it is empty.
            ListHelper.fillWeekdaysWithEmpty(note.extraList, note);
        }
    }
}
