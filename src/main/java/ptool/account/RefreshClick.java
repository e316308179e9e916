/*
 * Any click opens the record list's add menu through showAddMenu, whichever view was clicked.
 */
package ptool.account;

import android.view.View;

class RefreshClick implements View.OnClickListener {
    final AccountRecordList recordList;

    RefreshClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// 显示新增列表
		recordList.showAddMenu();
	}
}
