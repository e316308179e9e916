/*
 * Negative button of the delete confirmation; its click takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class PlanDeleteCancelListener implements DialogInterface.OnClickListener {
	final PlanList planList;

	PlanDeleteCancelListener(PlanList list) {
		this.planList = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
