/*
 * Dialog button listener that dismisses the dialog and finishes the note without saving the
 * current record.
 */
package ptool.account;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

    final ActionNote note;

    ExitDialogListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        note.finish();
    }
}
