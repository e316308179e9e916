/*
 * Cancel button handler for the income type long-press menu; its click does nothing, so the list
 * stays unchanged.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeTypeMenuCancelListener implements DialogInterface.OnClickListener {
    final IncomeTypeLongClickListener listener;

    IncomeTypeMenuCancelListener(IncomeTypeLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
