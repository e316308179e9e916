/*
 * Saves through the owner and, only when save returns true, dismisses the dialog and finishes the
 * screen; on false both steps are skipped.
 */
package ptool.account;

import android.content.DialogInterface;

class NoteConfirmDialogListener implements DialogInterface.OnClickListener {
	NoteConfirmDialogListener(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}

	final CodeIncomeTypeNote owner;

	public void onClick(DialogInterface dialog, int which) {
		if (this.owner.save()) {
			dialog.dismiss();
			this.owner.finish();
		}
	}
}
