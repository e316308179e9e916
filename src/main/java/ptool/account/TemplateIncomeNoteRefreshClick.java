/*
 * Click handler that only asks the note screen to confirm exiting, by calling its confirmExit
 * method.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeNoteRefreshClick implements OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteRefreshClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.confirmExit();
	}
}
