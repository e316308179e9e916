/*
 * Once AccountUtil reports ready, shows a picker over the owner's accounts for a template income
 * note, titled with R.string.category.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateIncomeNoteTagPickClick implements View.OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteTagPickClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageIndicator.requestFocus();
		if (AccountUtil.isReady()) {
			// Accounts are loaded only while the list is empty, so later clicks reuse the loaded
			// entries.
			if (owner.accounts.size() == 0) {
				ListHelper.fillAccountList(owner.accounts, owner);
			}
			PickerHelper.showPicker(owner, owner.accounts, owner.categoryButton, owner.accountButton,  R.string.category);
		}
	}
}
