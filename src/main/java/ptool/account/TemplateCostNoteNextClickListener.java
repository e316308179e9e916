/*
 * Moves to the next template index, wrapping from the last to 0, then refills the form; with 4 ids
 * the index goes 3 to 0.
 */
package ptool.account;

import android.view.View;

class TemplateCostNoteNextClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteNextClickListener(TemplateCostNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.index == (this.note.templateIds.size() - 1)) {
			this.note.index = 0;
		} else {
			this.note.index += 1;
		}
		this.note.fillForm();
	}
}
