/*
 * Opens a date picker bound to the owner's startDate and startDateButton, titled dialog_date_from,
 * with true as the last flag.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class CostListIncomePickerListener implements View.OnClickListener {
	CostListIncomePickerListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		PickerHelper.showDatePicker(this.owner, this.owner.startDate,
				this.owner.startDateButton, R.string.dialog_date_from, true);
	}
}
