/*
 * Dispatches messages to record list actions by their what code, with arg1 as the row position: 1
 * edit, 2 delete confirmation, 3 lock toggle, 4 pick; any other code is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class RecordListHandler extends Handler {
    final AccountRecordList recordList;

    RecordListHandler(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void handleMessage(Message msg) {
		int position;
		
		switch (msg.what) {
		case 1:
			position = msg.arg1;
			recordList.openRecordEditor(position);
			break;
		case 2:
			position = msg.arg1;
			recordList.confirmDeleteRecord(position);
			break;
		case 3:
			position = msg.arg1;
			recordList.toggleRecordLock(position);
			break;
		case 4:
			position = msg.arg1;
			recordList.pickRecord(position);
			break;
		default:
			break;
		}
	}
}
