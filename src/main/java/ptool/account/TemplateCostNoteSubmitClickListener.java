/*
 * Saves the template and, only if saveTemplate returns true, resets the form for another entry.
 */
package ptool.account;

import android.view.View;

class TemplateCostNoteSubmitClickListener  implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteSubmitClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		if (this.note.saveTemplate()) {
			this.note.resetForm();
		}
	}
}
