/*
 * Opens a date picker bound to the list's endDate, showing the choice in filterEndDate under the
 * to-date label.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class SecondaryFieldClickListener implements View.OnClickListener {
	final ActionList list;

	SecondaryFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		PickerHelper.showDatePicker(list, list.endDate, list.filterEndDate, R.string.lable_date_to, true);
	}
}
