/*
 * Dialog button that dismisses its dialog and then closes the PlanNote screen without saving.
 */
package ptool.account;

import android.content.DialogInterface;

class PlanCancelClickListener implements DialogInterface.OnClickListener {
	final PlanNote planNote;

	PlanCancelClickListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		planNote.finish();
	}
}
