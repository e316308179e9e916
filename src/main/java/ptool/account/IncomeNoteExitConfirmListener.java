/*
 * Exit confirmation that saves first. Only when saveRecord returns true are the dismiss and finish
 * calls made; a failed save skips both.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeNoteExitConfirmListener implements DialogInterface.OnClickListener {
    final IncomeNote note;

    IncomeNoteExitConfirmListener(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (note.saveRecord()) {
            dialog.dismiss();
            note.finish();
        }
    }
}
