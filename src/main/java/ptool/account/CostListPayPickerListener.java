/*
 * Opens a PickerHelper number picker that writes into the owner's maxCountButton, with true as the
 * last flag.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class CostListPayPickerListener implements View.OnClickListener {
	CostListPayPickerListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		PickerHelper
				.showNumberPicker(this.owner, this.owner.maxCountButton, this.owner
						.findViewById(R.id.minCountButton), true);
	}
}
