/*
 * Opens a free-text input picker that writes into categoryButton under the lable_action_name
 * title, after focus moves to the position label; it requires isClickAllowed to return true.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TemplateActionNoteRefreshClickListener implements View.OnClickListener{
	final TemplateActionNote note;

	TemplateActionNoteRefreshClickListener(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void onClick(View view) {
		this.note.positionLabel.requestFocus();

		if (AccountUtil.isClickAllowed()) {
			PickerHelper.showInputPicker(this.note, this.note.categoryButton, R.string.lable_action_name, true);
		}
	}
}
