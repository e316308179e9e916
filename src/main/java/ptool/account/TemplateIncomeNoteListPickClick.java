/*
 * Once AccountUtil reports ready, shows a picker over the owner's categories for a template income
 * note, titled with R.string.account.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateIncomeNoteListPickClick implements View.OnClickListener {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteListPickClick(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.pageIndicator.requestFocus();
		if (AccountUtil.isReady()) {
			// The categories list is filled only while it is empty, so later clicks reuse the
			// loaded entries.
			if (owner.categories.size() == 0) {
				ListHelper.fillTypeList(owner.categories, owner, false);
			}
			PickerHelper.showPicker(owner, owner.categories, owner.dateButton, owner.payeeButton, R.string.account);
		}
	}
}
