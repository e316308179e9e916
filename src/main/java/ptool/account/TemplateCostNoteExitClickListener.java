/*
 * Dialog handler that saves the template and only on a true result dismisses the dialog and
 * finishes the note.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateCostNoteExitClickListener implements DialogInterface.OnClickListener{
	final TemplateCostNote note;

	TemplateCostNoteExitClickListener(TemplateCostNote note) {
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
