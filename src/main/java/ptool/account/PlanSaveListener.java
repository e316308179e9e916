/*
 * Runs a plan with the values captured when its confirmation dialog was built. After a successful
 * run, it either dismisses the dialog or reloads the plan list.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.data.DataMaintenance;

class PlanSaveListener implements DialogInterface.OnClickListener {
	final PlanList planList;

	private final String confirmLabel;
	private final String planName;
	private final String planType;
	private final String amount;
	private final Calendar date;
	private final String note;
	private final String accountName;

	PlanSaveListener(PlanList list, String confirmLabel, String name, String type, String amount, Calendar date,
			String note, String accountName) {
		this.planList = list;
		this.confirmLabel = confirmLabel;
		this.planName = name;
		this.planType = type;
		this.amount = amount;
		this.date = date;
		this.note = note;
		this.accountName = accountName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A false result leaves the dialog open and the list unchanged.
		if (DataMaintenance.executePlan(planList, confirmLabel, planName, planType, amount, date, note, accountName)) {
			// When confirmLabel equals "是", only the dialog closes. Any other label reloads the
			// plans so that the list shows the run.
			if (confirmLabel.equals("是")) {
				dialog.dismiss();
			} else {
				planList.loadPlans();
			}
		}
	}
}
