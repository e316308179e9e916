/*
 * Dialog button handler that only dismisses the dialog it belongs to; the owning list is stored
 * but not used.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateIncomeListDialogDismiss implements DialogInterface.OnClickListener {
	final TemplateIncomeList owner;

	TemplateIncomeListDialogDismiss(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
