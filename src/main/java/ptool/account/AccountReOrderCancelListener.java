/*
 * Dialog button handler that closes the dialog and finishes the reorder screen without saving.
 */
package ptool.account;

import android.content.DialogInterface;

class AccountReOrderCancelListener implements DialogInterface.OnClickListener {

    private final AccountReOrder accountReOrder;

    AccountReOrderCancelListener(AccountReOrder listener) {
        this.accountReOrder = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.accountReOrder.finish();
    }

}
