/*
 * Dialog button handler whose onClick does nothing; the owning list is stored but not used.
 */
package ptool.account;

import android.content.DialogInterface;

class TemplateIncomeListNoOpClick implements DialogInterface.OnClickListener {
	final TemplateIncomeList owner;

	TemplateIncomeListNoOpClick(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
