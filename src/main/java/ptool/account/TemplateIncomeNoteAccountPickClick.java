/*
 * Click handler that moves focus to the page indicator. Once AccountUtil reports ready, it shows a
 * picker over the selected templates, passing the remark button for both of its view arguments.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateIncomeNoteAccountPickClick implements View.OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteAccountPickClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageIndicator.requestFocus();
		if (AccountUtil.isReady()) {
			PickerHelper.showPicker(owner, owner.selectedTemplates, owner.remarkButton, owner.remarkButton, owner.config.getPickerTitleRes());
		}
	}
}
