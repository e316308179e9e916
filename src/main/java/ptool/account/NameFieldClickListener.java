/*
 * Opens a picker that fills filterAccountTo from pendingList, titled with that field's hint; the
 * list is shared with MemoFieldClickListener and loaded only while empty.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class NameFieldClickListener implements View.OnClickListener {

	final ActionList list;

	NameFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		if (list.pendingList.size() == 0)
			ListHelper.loadAccounts(list.pendingList, list, false);

		// An empty list after loading gives a warning toast instead of the picker.
		if (list.pendingList.size() > 0) {

			String title = list.filterAccountTo.getHint().toString();

			PickerHelper.showFilterPicker(list, list.pendingList,
					list.filterAccountTo, title);

		} else {

			String tip = list.getResources().getString(
					R.string.warn_no_itemlist_db);

			AccountUtil.showToast(list, tip, 0,
					R.drawable.toast_warn);

		}
	}

}
