/*
 * Opens a list picker over the note's item list, filling labelButton and dateButton under the
 * lable_account_from title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateActionNoteListClickListener  implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteListClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			// itemList is loaded only while empty; TemplateActionNoteOtherListClickListener reads
			// the same list, so whichever click runs first fills it for both.
			if (this.note.itemList.size() == 0) {
				ListHelper.loadItems(this.note.itemList, this.note, false);
			}
			PickerHelper.showListPicker(this.note, this.note.itemList, this.note.labelButton, this.note.dateButton, R.string.lable_account_from);
		}
	}
}
