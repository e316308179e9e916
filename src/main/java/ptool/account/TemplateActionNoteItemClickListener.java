/*
 * Opens a single-choice picker over the note's extras list, writing the choice into categoryButton
 * under the lable_action_name title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateActionNoteItemClickListener implements View.OnClickListener {
	final TemplateActionNote note;

	TemplateActionNoteItemClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			// The extras list is loaded lazily on an allowed click while it is empty; once filled
			// it is reused on later clicks without reloading.
			if (this.note.extraList.size() == 0) {
				ListHelper.loadExtras(this.note.extraList, this.note);
			}
			PickerHelper.showSingleListPicker(this.note, this.note.extraList, this.note.categoryButton, R.string.lable_action_name);
		}
	}
}
