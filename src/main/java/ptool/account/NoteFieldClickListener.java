/*
 * Opens the account picker for the from-account, writing to fromAccountNameButton and
 * fromAccountButton, after moving focus away and hiding the keyboard.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class NoteFieldClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteFieldClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		AccountUtil.hideSoftInput(note.secondaryRow);

		if (AccountUtil.isUsable()) {

			// recentList is loaded only while empty, using fromWidget, and the to-account picker
			// reuses the same list.
			if (note.recentList.size() == 0)
				ListHelper.loadAccounts(note.recentList, note,
						note.fromWidget);

			PickerHelper.showAccountPicker(note,note.recentList,
					note.fromAccountNameButton, note.fromAccountButton, R.string.from_account);
		}
	}

}
