/*
 * Closes the record list's menu, dismisses menuPopup and sets popupShowing false, the flag the row
 * click listeners check before acting.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class DismissDialogClick implements View.OnClickListener {
    final AccountRecordList recordList;

    DismissDialogClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(View v) {
		// 关闭菜单
		AccountUtil.closeMenu(recordList);
		recordList.menuPopup.dismiss();
        recordList.popupShowing = false;
	}
}
