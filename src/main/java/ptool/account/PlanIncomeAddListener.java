/*
 * Opens PlanNote to create a plan of type "计划收入". The result comes back to PlanList under request
 * code 20.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class PlanIncomeAddListener implements View.OnClickListener {
	final PlanList planList;

	PlanIncomeAddListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(planList, PlanNote.class);
		intent.putExtra("PlanType", "计划收入");
		intent.setAction(Intent.ACTION_INSERT);
		planList.startActivityForResult(intent, 20);
	}
}
