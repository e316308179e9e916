/*
 * Steps back to the previous template index and reloads it; from index 0 it wraps to the last one,
 * so 3 ids give index 2.
 */
package ptool.account;

import android.view.View;

class TemplateActionNotePreviousClickListener implements View.OnClickListener {
	final TemplateActionNote note;

	TemplateActionNotePreviousClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.position == 0) {
			this.note.position = (this.note.templateIds.size() - 1);
		} else {
			this.note.position -= 1;
		}
		this.note.loadTemplate();
	}
}
