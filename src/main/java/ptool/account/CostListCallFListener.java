/*
 * Click listener that clears the owning CostList's filters through resetFilters.
 */
package ptool.account;

import android.view.View;

class CostListCallFListener implements View.OnClickListener {
	CostListCallFListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		this.owner.resetFilters();
	}
}
