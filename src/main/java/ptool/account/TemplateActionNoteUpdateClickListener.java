/*
 * View click handler whose only action is to call confirmDiscard on the TemplateActionNote.
 */
package ptool.account;

import android.view.View;

class TemplateActionNoteUpdateClickListener implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteUpdateClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.confirmDiscard();
	}
}
