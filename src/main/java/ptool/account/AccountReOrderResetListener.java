/*
 * Click handler that calls the reorder screen's reset on every click, with no confirmation step.
 */
package ptool.account;

import android.view.View;

class AccountReOrderResetListener implements View.OnClickListener {

    private final AccountReOrder accountReOrder;

    AccountReOrderResetListener(AccountReOrder listener) {
        this.accountReOrder = listener;
    }

    public void onClick(View v) {
        this.accountReOrder.reset();
    }

}
