package ptool.account;

import android.view.View;

class PlanNoteActionListener implements View.OnClickListener {
	final PlanNote planNote;

	PlanNoteActionListener(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void onClick(View view) {
		// Exit goes through confirmExit rather than finishing directly.
		planNote.confirmExit();
	}
}
