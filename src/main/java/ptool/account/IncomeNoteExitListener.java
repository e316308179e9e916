/*
 * Exit choice that dismisses the dialog and finishes the editor without calling saveRecord.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeNoteExitListener implements DialogInterface.OnClickListener {
    final IncomeNote note;

    IncomeNoteExitListener(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        note.finish();
    }
}
