/*
 * Opens a picker that fills filterLogName from the action names in selectedIds, titled with that
 * field's hint.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class RecordFieldClickListener implements View.OnClickListener {

	final ActionList list;

	RecordFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		// Names load only while the list is empty; if it stays empty a warning toast replaces the
		// picker.
		if (list.selectedIds.size() == 0)
			ListHelper.loadActionNames(list.selectedIds, list);

		if (list.selectedIds.size() > 0) {

			String title = list.filterLogName.getHint().toString();

			PickerHelper.showFilterPicker(list, list.selectedIds,
					list.filterLogName, title);

		} else {

			String tip = list.getResources().getString(
					R.string.warn_no_itemlist_db);

			AccountUtil.showToast(list, tip, 0,
					R.drawable.toast_warn);

		}
	}

}
