/*
 * Shows a list picker over incomeList that fills dateButton and locationButton, titled by
 * systemConfig's income title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateCostNoteSecondListClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteSecondListClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.pageCounter.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			// incomeList is loaded only while empty and reused afterwards; focus has already moved
			// to pageCounter even when the click is refused.
			if (this.note.incomeList.size() == 0) {
				ListHelper.loadIncomes(this.note.incomeList, note);
			}
			PickerHelper.showListPicker(this.note, this.note.incomeList,
					this.note.dateButton, this.note.locationButton,
					this.note.systemConfig.getIncomeTitle());
		}
	}
}
