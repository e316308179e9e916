/*
 * Opens a text input for the action name on the ActionNote screen after moving focus away, only
 * when AccountUtil.isUsable() is true.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class NoteAddClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteAddClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		if (AccountUtil.isUsable()) {

			PickerHelper.showTextInput(note,
					note.actionNameButton, R.string.action_name,true);

		}
	}

}
