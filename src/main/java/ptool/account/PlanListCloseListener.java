/*
 * Closes the PlanList screen when the view is clicked.
 */
package ptool.account;

import android.view.View;

class PlanListCloseListener implements View.OnClickListener {
	final PlanList planList;

	PlanListCloseListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public void onClick(View view) {
		planList.finish();
	}
}
