/*
 * Click handler whose only action is to call confirmExit on the TemplateCostNote.
 */
package ptool.account;

import android.view.View;

class TemplateCostNoteRecalcClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteRecalcClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.confirmExit();
	}
}
