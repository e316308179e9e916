/*
 * Opens a date picker for the note's calendar, shown on dateButton, after moving focus away and
 * hiding the keyboard; nothing opens when AccountUtil.isUsable() is false.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class NoteSaveClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteSaveClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		AccountUtil.hideSoftInput(note.secondaryRow);

		if (AccountUtil.isUsable()) {

			PickerHelper.showDatePicker(note,note.calendar,
					note.dateButton, R.string.calendar_title, note.systemConfig);
		}
	}

}
