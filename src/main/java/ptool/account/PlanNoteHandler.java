/*
 * Takes the date the user picked, from a Schedule in a message, and puts it on the date button and
 * in the note's planDate.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

import ptool.account.model.Schedule;

class PlanNoteHandler extends Handler {
	final PlanNote planNote;

	PlanNoteHandler(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void handleMessage(Message msg) {
		Schedule schedule = (Schedule) msg.obj;
		planNote.dateButton.setText(schedule.getRemark());
		// Cloning gives planNote its own Calendar, so later changes to the Schedule's date do not
		// move planDate.
		planNote.planDate = (Calendar) schedule.getDate().clone();
		// This undoes the selected state that PlanNoteMenuListener sets when the picker opens.
		planNote.dateButton.setSelected(false);
	}
}
