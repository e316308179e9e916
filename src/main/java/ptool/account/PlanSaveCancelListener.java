/*
 * Negative button of a plan save dialog; its click takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class PlanSaveCancelListener implements DialogInterface.OnClickListener {
	final PlanList planList;

	PlanSaveCancelListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
