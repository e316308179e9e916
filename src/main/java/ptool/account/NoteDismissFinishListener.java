/*
 * Dialog button listener that dismisses the dialog and then finishes the owning CodeIncomeTypeNote
 * without calling save.
 */
package ptool.account;

import android.content.DialogInterface;

class NoteDismissFinishListener implements
		android.content.DialogInterface.OnClickListener {
	NoteDismissFinishListener(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}

	final CodeIncomeTypeNote owner;

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.owner.finish();
	}
}
