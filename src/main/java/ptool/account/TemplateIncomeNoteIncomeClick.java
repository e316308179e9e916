/*
 * Click handler that moves focus to the page indicator, then toggles the recurring control by
 * simulating a click on it.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeNoteIncomeClick implements OnClickListener {
	final TemplateIncomeNote owner;
	TemplateIncomeNoteIncomeClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageIndicator.requestFocus();
		owner.recurringToggle.performClick();
	}
}
