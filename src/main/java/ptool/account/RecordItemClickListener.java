/*
 * A tap on a list row clicks closeLayout to close the open popup when popupShowing is set, and
 * otherwise opens the editor for that row's position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final AccountRecordList recordList;

    RecordItemClickListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 记录编辑
		if (recordList.popupShowing) {
			recordList.closeLayout.performClick();
		} else {
			recordList.openRecordEditor(position);
		}
	}
}
