/*
 * Ends the record list activity on any click, without resetting filters or touching other state
 * first.
 */
package ptool.account;

import android.view.View;

class FinishClick implements View.OnClickListener {
    final AccountRecordList recordList;

    FinishClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// 直接退出
		recordList.finish();
    }
}
