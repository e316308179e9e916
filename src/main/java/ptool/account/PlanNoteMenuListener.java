/*
 * Opens a date picker seeded with the note's current planDate. The button stays selected while the
 * picker is open.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.DatePickerDialog;

class PlanNoteMenuListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanNoteMenuListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		planNote.dateButton.setSelected(true);
		planNote.titleView.requestFocus();
		// The picker opens only while the date button is clickable; a button that is not clickable
		// stays selected.
		if (planNote.dateButton.isClickable()) {
			AccountUtil.prepareView(planNote.countRow);
			if (AccountUtil.isReady()) {
				Schedule schedule = new Schedule();
				schedule.setDate(planNote.planDate);
				// callbackHandler is the route by which the picker reports the chosen date back to
				// PlanNote.
				DatePickerDialog dialog = new DatePickerDialog(view, planNote.callbackHandler, schedule, false);
				dialog.show();
			}
		}
	}
}
