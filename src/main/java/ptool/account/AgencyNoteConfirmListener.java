/*
 * Dialog button listener that saves the note; on success it dismisses the dialog and finishes the
 * note, and on failure it does neither.
 */
package ptool.account;

import android.content.DialogInterface;

class AgencyNoteConfirmListener implements DialogInterface.OnClickListener {

    final AgencyNote note;

    AgencyNoteConfirmListener(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (note.save()) {
            dialog.dismiss();
            note.finish();
        }
    }
}
