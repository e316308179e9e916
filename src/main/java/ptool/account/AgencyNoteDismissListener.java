/*
 * Dialog button listener that closes the dialog and finishes the note without saving anything,
 * whichever button was pressed.
 */
package ptool.account;

import android.content.DialogInterface;

class AgencyNoteDismissListener implements DialogInterface.OnClickListener {

    final AgencyNote note;

    AgencyNoteDismissListener(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        note.finish();
    }
}
