/*
 * Opens the account picker for the to-account, writing to toAccountNameButton and toAccountButton,
 * after focus moves away and the keyboard hides.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class NoteSecondFieldClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteSecondFieldClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		AccountUtil.hideSoftInput(note.secondaryRow);

		if (AccountUtil.isUsable()) {

			// Loads recentList only while it is empty; NoteFieldClickListener fills the same list
			// the same way.
			if (note.recentList.size() == 0)
				ListHelper.loadAccounts(note.recentList, note,
						note.fromWidget);

			PickerHelper.showAccountPicker(note,note.recentList,
					note.toAccountNameButton, note.toAccountButton, R.string.to_account);

		}
	}

}
