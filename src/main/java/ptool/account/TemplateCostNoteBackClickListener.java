/*
 * Back handler that saves first; on success editModel 0 finishes the screen and any other
 * editModel refills the form.
 */
package ptool.account;

import android.view.View;

class TemplateCostNoteBackClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteBackClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.saveTemplate()) {
			if (this.note.editModel == 0) {
				this.note.finish();
				return;
			}
			this.note.fillForm();
		}
	}
}
