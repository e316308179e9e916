/*
 * Opens the account picker for an AccountNote. On its first use it fills the note's shared account
 * list from backup files. The picker then writes the choice into the name and id views.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

class AccountPickListener implements View.OnClickListener {
	final AccountNote accountNote;

	AccountPickListener(AccountNote note) {
		this.accountNote = note;
	}

	@Override
	public void onClick(View view) {
		// Focus moves to focusView first, so no text field keeps focus while the picker is open.
		accountNote.focusView.requestFocus();

		if (AccountUtil.isReady()) {
			// The list is filled only while it is empty, so later clicks reuse the same entries.
			if (accountNote.accountList.size() == 0)
				ListHelper.fillBackupFiles(accountNote.accountList, accountNote, StorageConfig.configKey);
			PickerHelper.showPicker(accountNote, accountNote.accountList, accountNote.accountNameView,
					accountNote.accountIdView, accountNote.getResources().getString(R.string.data_path), StorageConfig.configKey);
		}
	}
}
