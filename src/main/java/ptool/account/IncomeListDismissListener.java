/*
 * Dialog click listener for IncomeList with an empty handler, so a press runs no list code.
 */
package ptool.account;

import android.content.DialogInterface;

class IncomeListDismissListener implements DialogInterface.OnClickListener {
    final IncomeList list;

    IncomeListDismissListener(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
