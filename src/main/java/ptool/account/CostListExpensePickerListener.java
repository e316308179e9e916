/*
 * Opens a date picker bound to the owner's endDate and endDateButton, titled dialog_date_to, with
 * true as the last flag.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class CostListExpensePickerListener implements View.OnClickListener {
	CostListExpensePickerListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		PickerHelper.showDatePicker(this.owner, this.owner.endDate,
				this.owner.endDateButton, R.string.dialog_date_to, true);
	}
}
