/*
 * Click listener that opens the owning CostList's sort dialog through showSortDialog.
 */
package ptool.account;

import android.view.View;

class CostListCallDListener implements View.OnClickListener {
	CostListCallDListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		this.owner.showSortDialog();
	}
}
