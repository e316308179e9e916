/*
 * Click handler that moves focus to the page indicator and opens a picker on the remark button,
 * titled from the owner's config.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class TemplateIncomeNoteDatePickClick implements View.OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteDatePickClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageIndicator.requestFocus();
		PickerHelper.showPicker(owner, owner.remarkButton, owner.config.getPickerTitleRes(), true);
	}
}
