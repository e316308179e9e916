/*
 * On any click, asks the given record list to toggle its menu panel; the clicked view itself is
 * ignored.
 */
package ptool.account;

import android.view.View;

class AccountRecordListRefreshClick implements View.OnClickListener {
    final AccountRecordList recordList;

    AccountRecordListRefreshClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		recordList.toggleMenuPanel();
	}
}
