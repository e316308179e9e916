/*
 * Opens the month picker for the owner's markButton, titled with dialog_date_month, with false as
 * the last flag.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class CostListDatePickerListener implements View.OnClickListener{
	CostListDatePickerListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		PickerHelper.showMonthPicker(this.owner, this.owner.markButton,
				R.string.dialog_date_month, false);
	}
}
