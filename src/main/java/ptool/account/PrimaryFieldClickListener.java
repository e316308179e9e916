/*
 * Opens a date picker bound to the list's startDate, showing the choice in filterStartDate under
 * the from-date label.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class PrimaryFieldClickListener implements View.OnClickListener {
	final ActionList list;

	PrimaryFieldClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		PickerHelper.showDatePicker(list, list.startDate, list.filterStartDate, R.string.lable_date_from, true);
	}
}
