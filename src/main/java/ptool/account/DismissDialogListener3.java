/*
 * Dialog button listener that only dismisses its dialog; unlike ExitDialogListener, it leaves the
 * note open.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissDialogListener3 implements android.content.DialogInterface.OnClickListener {

    final ActionNote note;

    DismissDialogListener3(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
