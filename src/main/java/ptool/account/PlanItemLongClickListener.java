/*
 * Opens a four-item action menu for a long-pressed plan row. The row's fields are read from its
 * adapter map and passed to a PlanActionListener, which handles the item chosen.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.HashMap;

import ptool.account.util.AlertDialogBuilder;

class PlanItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PlanList planList;

	PlanItemLongClickListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<?, ?> map = (HashMap<?, ?>) parent.getItemAtPosition(position);
		// Each key read from the map must hold a non-null value, or toString throws
		// NullPointerException.
		String planType = map.get("ListPlanType").toString();
		// Moves the "计划" prefix to the end for the menu labels; for example, "计划支出" becomes "支出"
		// and then "支出计划".
		String recordType = planType.replace("计划", "");
		recordType += "计划";

		String id_str = map.get("ListPlanId").toString();
		String name = map.get("ListPlanName").toString();
		String status = map.get("ListPlanStatus").toString();
		String need_confirm = map.get("ListPlanNeedConfirm").toString();
		String template_id = map.get("ListPlanTemplateId").toString();
		String plan_count = map.get("ListPlanCount").toString();
		String credit_stages = map.get("ListPlanCreditStages").toString();
		// ListPlanDateValue must hold a Calendar, or null, for this cast to succeed.
		Calendar date = (Calendar) map.get("ListPlanDateValue");

		// The order of these labels fixes the indexes 0 to 3 that PlanActionListener switches on.
		// Any reordering here needs the same change there.
		new AlertDialogBuilder(planList)
				.setTitle(R.string.menuPlanEdit)
				.setItems(
						new String[] {
								planList.getResources().getString(R.string.editPlan) + recordType,
								planList.getResources().getString(R.string.deletePlan) + recordType,
								planList.getResources().getString(R.string.generatePlan),
								planList.getResources().getString(R.string.stopPlanTemplate) },
						new PlanActionListener(this, id_str, planType, name, status, need_confirm, template_id, plan_count,
								credit_stages, date))
				.setNegativeButton(R.string.actionCancel, new PlanActionCancelListener(this)).create().show();

		// Returning true reports the long press as handled.
		return true;
	}
}
