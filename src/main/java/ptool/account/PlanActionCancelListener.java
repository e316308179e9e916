/*
 * Negative-button handler for the plan action menu; its click takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class PlanActionCancelListener implements DialogInterface.OnClickListener {
	final PlanItemLongClickListener listener;

	PlanActionCancelListener(PlanItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
