/*
 * Saves the plan and closes the screen only when the save succeeds.
 */
package ptool.account;

import android.view.View;

class PlanNoteDoneListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanNoteDoneListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		// A false result keeps the screen open so the user can correct the input.
		if (planNote.savePlan())
			planNote.finish();
	}
}
