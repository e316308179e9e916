/*
 * Click listener that asks the AccountList it was built with to refresh whenever the attached view
 * is tapped.
 */
package ptool.account;

import android.view.View;

class AccountListRefreshClick implements View.OnClickListener {
    final AccountList list;

    AccountListRefreshClick(AccountList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.refresh();
    }
}
