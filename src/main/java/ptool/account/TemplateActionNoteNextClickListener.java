/*
 * Advances to the next template index and reloads it; from the last index it wraps to 0, so with 3
 * ids the index goes 2 to 0.
 */
package ptool.account;

import android.view.View;

class TemplateActionNoteNextClickListener implements View.OnClickListener {
	final TemplateActionNote note;

	TemplateActionNoteNextClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.position == (this.note.templateIds.size() - 1)) {
			this.note.position = 0;
		} else {
			this.note.position += 1;
		}
		this.note.loadTemplate();
	}
}
