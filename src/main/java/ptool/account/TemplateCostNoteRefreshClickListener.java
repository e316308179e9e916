/*
 * Opens a free-text input picker into tagButton, titled by systemConfig's amount title; unlike the
 * other pickers here it does not check isClickAllowed.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class TemplateCostNoteRefreshClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteRefreshClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.pageCounter.requestFocus();

		PickerHelper.showInputPicker(this.note, this.note.tagButton,
				this.note.systemConfig.getAmountTitle(), true);
	}
}
