/*
 * Applies the current filter to the owner, dismisses the filter popup and clears popupShowing so
 * the flag matches the popup.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class CostListSaveListener implements View.OnClickListener {
	CostListSaveListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		AccountUtil.applyFilter(this.owner);
		this.owner.filterPopup.dismiss();
		this.owner.popupShowing = false;
	}
}
