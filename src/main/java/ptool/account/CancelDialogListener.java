/*
 * Dialog button listener with an empty body, so pressing cancel adds nothing beyond the dialog's
 * own handling.
 */
package ptool.account;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final AgencyLongClickListener outer;

    CancelDialogListener(AgencyLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
