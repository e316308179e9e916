/*
 * Opens a PickerHelper number picker that writes into the owner's minCountButton, passing the view
 * with id minCountButton and true as the last flag.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class CostListAccountPickerListener implements View.OnClickListener {
	CostListAccountPickerListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		PickerHelper
				.showNumberPicker(this.owner, this.owner.minCountButton, this.owner
						.findViewById(R.id.minCountButton), true);
	}
}
