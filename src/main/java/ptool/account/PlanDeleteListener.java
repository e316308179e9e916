/*
 * Deletes one plan after the user confirms. It reloads the plan, deletes it, removes its
 * preference entry, refreshes the list and reports success.
 */
package ptool.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import ptool.account.dao.PlanService;
import ptool.account.model.BatchJob;
import ptool.account.util.AccountUtil;

class PlanDeleteListener implements DialogInterface.OnClickListener {
	final PlanList planList;

	private final String planId;
	private final String planType;

	PlanDeleteListener(PlanList list, String planId, String planType) {
		this.planList = list;
		this.planId = planId;
		this.planType = planType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This replaces the list's shared planDao with a new service.
		planList.planDao = new PlanService(planList);
		BatchJob batchJob = planList.planDao.getPlan(planId, planType);
		// When the delete returns false, no preference is removed, the list is not reloaded and no
		// message is shown.
		if (planList.planDao.deletePlan(batchJob)) {
			SharedPreferences sp = planList.getSharedPreferences("PToolPrefsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// The preference key is "Plan" followed by the id; for example, plan id "7" removes
			// "Plan7".
			editor.remove("Plan" + planId);
			// commit writes the change at once, before loadPlans reads the data again.
			editor.commit();
			planList.loadPlans();
			AccountUtil.showMessage(planList, planList.getResources().getString(R.string.text_delete_success), 0,
					R.drawable.ic_dialog_menu_generic);
		}
	}
}
