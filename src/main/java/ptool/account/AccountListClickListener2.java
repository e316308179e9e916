/*
 * Launches the AccountReOrder screen from the AccountList activity on click, using request code 8
 * so its result returns to that activity.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class AccountListClickListener2 implements View.OnClickListener{
	
	final AccountList list;

	AccountListClickListener2(AccountList list){
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		Intent intent2 = new Intent(list, AccountReOrder.class);
		list.startActivityForResult(intent2, 8);
	}
}
