/*
 * Opens a grouped picker over names and tags, writing the choice into four buttons of the note
 * under the lable_cost_item title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateCostNoteListClickListener implements View.OnClickListener {
	final TemplateCostNote note;

	TemplateCostNoteListClickListener(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View view) {
		this.note.pageCounter.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			// Only an empty nameList triggers loading; tagList is filled in the same call, so its
			// own size is never checked here.
			if (this.note.nameList.size() == 0) {
				ListHelper.loadNamesAndTags(this.note.nameList, this.note.tagList,
						this.note);
			}
			PickerHelper.showGroupedListPicker(this.note, this.note.nameList, this.note.tagList,
					this.note.noteButton, this.note.accountButton,
					this.note.remarkButton, this.note.payeeButton, R.string.lable_cost_item);
		}
	}
}
