/*
 * Any click calls resetFilter on the record list; no loading call is made here.
 */
package ptool.account;

import android.view.View;

class ReloadClick implements View.OnClickListener {
    final AccountRecordList recordList;

    ReloadClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		recordList.resetFilter();
	}
}
