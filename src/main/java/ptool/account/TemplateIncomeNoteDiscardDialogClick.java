/*
 * Dialog action that dismisses the dialog and closes the note screen without calling saveNote.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateIncomeNoteDiscardDialogClick implements DialogInterface.OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteDiscardDialogClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}
}
