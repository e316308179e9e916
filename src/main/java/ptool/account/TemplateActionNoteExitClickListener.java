/*
 * Dialog handler that saves the template and, only when saveTemplate returns true, dismisses the
 * dialog and finishes the note.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateActionNoteExitClickListener implements DialogInterface.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteExitClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.note.saveTemplate()) {
			dialog.dismiss();
			this.note.finish();
		}
	}
}
