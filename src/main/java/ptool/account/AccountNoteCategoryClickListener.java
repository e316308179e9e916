/*
 * Shows a picker of the note screen's items when tapped and writes the chosen entry into its
 * selected-name and selected-id views.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

class AccountNoteCategoryClickListener implements View.OnClickListener
{

	final AccountNote accountNote;

	AccountNoteCategoryClickListener(AccountNote account)
	{
		accountNote = account;
	}

	@Override
	public void onClick(View v) {
		accountNote.focusView.requestFocus();
		if (!AccountUtil.canClick()) {
			return;
		}
		// The list is filled from backup files under the configured backup path only while it is
		// empty, so later taps reuse the entries already loaded.
		if (accountNote.itemList.size() == 0) {
			ListHelper.fillBackupFiles(accountNote.itemList, accountNote,
					StorageConfig.backupPath);
		}
		PickerHelper.showPicker(accountNote, accountNote.itemList,
				accountNote.selectedNameView, accountNote.selectedIdView, accountNote
						.getResources().getString(R.string.lable_icon));
	}
}
