/*
 * Back-button handler that saves the template first; after a successful save, mode 0 finishes the
 * screen and any other mode reloads the current template.
 */
package ptool.account;

import android.view.View;

class TemplateActionNoteBackClickListener implements View.OnClickListener {
	final TemplateActionNote note;

	TemplateActionNoteBackClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.saveTemplate()) {
			if (this.note.mode == 0) {
				this.note.finish();
				return;
			}
			this.note.loadTemplate();
		}
	}
}
