/*
 * Makes the save button clickable again when any message arrives.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class PlanNoteEnableHandler extends Handler {
	final PlanNote planNote;

	PlanNoteEnableHandler(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void handleMessage(Message msg) {
		planNote.saveButton.setClickable(true);
	}
}
