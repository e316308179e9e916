/*
 * Moves focus to the position label and then triggers a click on firstFlagToggle, so that toggle's
 * own listener does the work.
 */
package ptool.account;

import android.view.View;

class TemplateActionNoteFirstButtonClickListener implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteFirstButtonClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();
		this.note.firstFlagToggle.performClick();
	}

}
