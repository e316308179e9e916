/*
 * Exit dialog handler that discards changes: it closes the dialog and finishes the note editor
 * without calling saveNote.
 */
package ptool.account;

import android.content.DialogInterface;

class TicklerNoteCancelExitListener implements DialogInterface.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteCancelExitListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.ticklerNote.finish();
    }

}
