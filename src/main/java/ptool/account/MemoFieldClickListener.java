/*
 * Opens a picker that fills the filterAccountFrom field from the accounts in pendingList, titled
 * with that field's hint.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class MemoFieldClickListener implements View.OnClickListener {

	final ActionList list;

	MemoFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		// Accounts load only while the list is empty, so later clicks and NameFieldClickListener
		// reuse the same list.
		if (list.pendingList.size() == 0)
			ListHelper.loadAccounts(list.pendingList, list, false);

		if (list.pendingList.size() > 0) {

			String title = list.filterAccountFrom.getHint().toString();

			PickerHelper.showFilterPicker(list, list.pendingList,
					list.filterAccountFrom, title);

		} else {

			// If loading still yields nothing, a warning toast replaces the picker.
			String tip = list.getResources().getString(
					R.string.warn_no_itemlist_db);

			AccountUtil.showToast(list, tip, 0,
					R.drawable.toast_warn);

		}
	}

}
