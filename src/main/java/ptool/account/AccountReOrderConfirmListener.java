/*
 * Dialog button handler that saves the new order and closes the dialog and the screen only when
 * save returns true; on false both stay open.
 */
package ptool.account;

import android.content.DialogInterface;

class AccountReOrderConfirmListener implements DialogInterface.OnClickListener {

    private final AccountReOrder accountReOrder;

    AccountReOrderConfirmListener(AccountReOrder listener) {
        this.accountReOrder = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.accountReOrder.save()) {
            dialog.dismiss();
            this.accountReOrder.finish();
        }
    }

}
