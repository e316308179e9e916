/*
 * Save action of a dialog: the dialog is dismissed and the screen closed only when saveNote
 * succeeds; otherwise neither happens.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateIncomeNoteSaveDialogClick implements DialogInterface.OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteSaveDialogClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (owner.saveNote()) {
			dialog.dismiss();
			owner.finish();
		}
	}
}
