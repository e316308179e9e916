/*
 * Dialog button that saves the plan and, only if the save succeeds, dismisses the dialog and
 * closes PlanNote.
 */
package ptool.account;

import android.content.DialogInterface;

class PlanSaveClickListener implements DialogInterface.OnClickListener {
	final PlanNote planNote;

	PlanSaveClickListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (planNote.savePlan()) {
			dialog.dismiss();
			planNote.finish();
		}
	}
}
