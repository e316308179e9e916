/*
 * Click handler that opens the editor for a new income template, the same action as code 1 in
 * TemplateIncomeListHandler.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeListRefreshClick implements OnClickListener {
	final TemplateIncomeList owner;

	TemplateIncomeListRefreshClick(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.openNewEditor();
	}
}
