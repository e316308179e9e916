/*
 * Shows a list picker over costList that fills categoryButton and amountTypeButton under the
 * lable_cost_account title, after focus moves to pageCounter.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateCostNoteOtherListClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteOtherListClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.pageCounter.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			// costList is loaded only while empty and is reused as is on later clicks.
			if (this.note.costList.size() == 0) {
				ListHelper.loadItems(this.note.costList, this.note, false);
			}
			PickerHelper.showListPicker(this.note, this.note.costList,
					this.note.categoryButton, this.note.amountTypeButton, R.string.lable_cost_account);
		}
	}
}
