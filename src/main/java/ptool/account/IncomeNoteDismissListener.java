/*
 * Dialog button listener that only dismisses the dialog and leaves the income editor unchanged.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeNoteDismissListener implements DialogInterface.OnClickListener {
    final IncomeNote note;

    IncomeNoteDismissListener(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
