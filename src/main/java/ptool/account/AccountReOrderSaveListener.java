/*
 * Click handler that calls save on the reorder screen and ignores its result, so the screen stays
 * open.
 */
package ptool.account;

import android.view.View;

class AccountReOrderSaveListener implements View.OnClickListener {

    private final AccountReOrder accountReOrder;

    AccountReOrderSaveListener(AccountReOrder listener) {
        this.accountReOrder = listener;
    }

    public void onClick(View v) {
        this.accountReOrder.save();
    }

}
