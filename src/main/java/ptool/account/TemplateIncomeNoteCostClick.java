/*
 * Click handler that moves focus to the page indicator, then toggles the include tax control by
 * simulating a click on it.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class TemplateIncomeNoteCostClick implements OnClickListener {
	final TemplateIncomeNote owner;
	TemplateIncomeNoteCostClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageIndicator.requestFocus();
		owner.includeTaxToggle.performClick();
	}
}
