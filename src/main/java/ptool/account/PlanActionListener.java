/*
 * Carries out the item chosen from a plan row's long-press menu. It uses that row's fields, which
 * are captured when the menu is built, so the action always applies to the row that was pressed.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

class PlanActionListener implements DialogInterface.OnClickListener {
	final PlanItemLongClickListener listener;

	private final String planId;
	private final String planType;
	private final String planName;
	private final String planStatus;
	private final String needConfirm;
	private final String templateId;
	private final String planCount;
	private final String creditStages;
	private final Calendar planDate;

	PlanActionListener(PlanItemLongClickListener listener, String planId, String planType, String planName,
			String planStatus, String needConfirm, String templateId, String planCount, String creditStages, Calendar planDate) {
		this.listener = listener;
		this.planId = planId;
		this.planType = planType;
		this.planName = planName;
		this.planStatus = planStatus;
		this.needConfirm = needConfirm;
		this.templateId = templateId;
		this.planCount = planCount;
		this.creditStages = creditStages;
		this.planDate = planDate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The indexes follow the order of the menu labels built in PlanItemLongClickListener.
		// Index 0 opens the editor, 1 asks before deleting, 2 confirms schedule generation and 3
		// confirms the plan action; any other index does nothing.
		if (which == 0) {
			listener.planList.openPlanEditor(planId, planType);
		} else if (which == 1) {
			listener.planList.confirmDelete(planId, planType);
		} else if (which == 2) {
			// Only this branch needs the confirm flag, template id, count, credit stages and date,
			// which is why the constructor keeps all of them.
			listener.planList.confirmPlanSchedule(planType, planId, planName, planStatus, needConfirm, templateId,
					planCount, this.creditStages, planDate);
		} else if (which == 3) {
			listener.planList.confirmPlanAction(planType, planId, planName, planStatus);
		}
	}
}
