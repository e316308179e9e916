/*
 * Cancel button handler for the template options dialog; its onClick does nothing, and the stored
 * owner is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateIncomeListItemMenuCancel implements DialogInterface.OnClickListener {
	final TemplateIncomeListItemLongClick owner;

	TemplateIncomeListItemMenuCancel(TemplateIncomeListItemLongClick owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int item) {
	}
}
