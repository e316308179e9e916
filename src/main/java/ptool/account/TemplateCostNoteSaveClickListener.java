/*
 * Reloads amountList on every allowed click, with no emptiness check, then shows a list picker
 * that writes into tagButton, passed for both target slots, under the configured amount title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateCostNoteSaveClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteSaveClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.pageCounter.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			ListHelper.loadAmounts(this.note.amountList, note);
			PickerHelper.showListPicker(this.note, this.note.amountList,
					this.note.tagButton, this.note.tagButton,
					this.note.systemConfig.getAmountTitle());
		}
	}
}
