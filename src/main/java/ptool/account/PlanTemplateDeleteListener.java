/*
 * Updates the generate date of a template after the user confirms. On success it reloads the plans
 * and shows a done message.
 */
package ptool.account;

import android.content.DialogInterface;

import ptool.account.dao.PlanService;
import ptool.account.util.AccountUtil;

class PlanTemplateDeleteListener implements DialogInterface.OnClickListener {
	final PlanList planList;
	private final String templateId;

	PlanTemplateDeleteListener(PlanList list, String templateId) {
		this.planList = list;
		this.templateId = templateId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PlanService planDao = new PlanService(planList);
		// A false result skips both the reload and the message.
		if (planDao.updateGenerateDate("", templateId)) {
			planList.loadPlans();
			AccountUtil
					.showMessage(planList, planList.getResources().getString(R.string.msgStopTemplateDone), 0, R.drawable.ic_dialog_menu_generic);
		}
	}
}
