/*
 * Negative button of the stop-template dialog; its click takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class PlanTemplateCancelListener implements DialogInterface.OnClickListener {
	final PlanList planList;

	PlanTemplateCancelListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
