/*
 * Closes the account list screen by finishing the AccountList activity whenever the attached view
 * is clicked.
 */
package ptool.account;

import android.view.View;

		class AccountListCloseClickListener implements View.OnClickListener {
			final AccountList list;
			AccountListCloseClickListener(AccountList x){
				list = x;
			}
			public void onClick(View v) {
        		list.finish();
    		}
}
