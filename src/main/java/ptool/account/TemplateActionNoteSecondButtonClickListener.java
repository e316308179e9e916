/*
 * Moves focus to the position label and then triggers a click on secondFlagToggle, leaving all
 * further work to that toggle.
 */
package ptool.account;

import android.view.View;

class TemplateActionNoteSecondButtonClickListener implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteSecondButtonClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();
		this.note.secondFlagToggle.performClick();
	}
}
