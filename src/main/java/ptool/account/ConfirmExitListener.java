/*
 * Dialog button listener that saves the action record; only a successful saveRecord dismisses the
 * dialog and finishes the note.
 */
package ptool.account;

import android.content.DialogInterface;

class ConfirmExitListener implements android.content.DialogInterface.OnClickListener {

    final ActionNote note;

    ConfirmExitListener(ActionNote note) {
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
