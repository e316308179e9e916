/*
 * Opens a list picker over the note's item list, filling placeButton and timeButton under the
 * lable_account_to title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateActionNoteOtherListClickListener  implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteOtherListClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			// This list is the same itemList used by TemplateActionNoteListClickListener, so it is
			// loaded here only while neither click has filled it yet.
			if (this.note.itemList.size() == 0) {
				ListHelper.loadItems(this.note.itemList, this.note, false);
			}
			PickerHelper.showListPicker(this.note, this.note.itemList, this.note.placeButton, this.note.timeButton, R.string.lable_account_to);
		}
	}
}
