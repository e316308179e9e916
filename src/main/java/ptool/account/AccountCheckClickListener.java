/*
 * Click handler that forwards every click to the owning AccountCheck screen's applyCheck,
 * whichever view was clicked.
 */
package ptool.account;

import android.view.View;

class AccountCheckClickListener implements View.OnClickListener {

    private final AccountCheck accountCheck;

    AccountCheckClickListener(AccountCheck listener) {
        this.accountCheck = listener;
    }

    public void onClick(View v) {
        this.accountCheck.applyCheck();
    }

}
