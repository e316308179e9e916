/*
 * Exit dialog handler that saves the note and closes the dialog and editor only when saveNote
 * returns true; otherwise both stay open.
 */
package ptool.account;

import android.content.DialogInterface;

class TicklerNoteConfirmExitListener implements DialogInterface.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteConfirmExitListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.ticklerNote.saveNote()) {
            dialog.dismiss();
            this.ticklerNote.finish();
        }
    }

}
