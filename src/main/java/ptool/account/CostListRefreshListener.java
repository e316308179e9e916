/*
 * Click listener that shows or hides the owner's filter popup through toggleFilterPopup.
 */
package ptool.account;

import android.view.View;

class CostListRefreshListener implements View.OnClickListener{
	CostListRefreshListener(CostList costList) {
		this.owner = costList;
	}
	final CostList owner;
	@Override
	public void onClick(View v) {
		this.owner.toggleFilterPopup();
	}
}
