/*
 * Handles a tap on an account list row by saving the list's first visible position in the owner,
 * then asking the owner to open the tapped row.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

// 账户列表点击事件
class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final AccountList owner;

	AccountItemClickListener(AccountList owner) {
		this.owner = owner;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		owner.firstVisiblePosition = owner.listView.getFirstVisiblePosition();
		owner.openItem(position);
	}
}
