/*
 * Dispatches row actions for AgencyRecordList. message.what picks edit, delete confirmation, lock
 * toggle or pick, and arg1 carries the row position.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/* 条目操作区事件处理方法 */
class AgencyRecordActionHandler extends Handler {
	final AgencyRecordList activity;

	AgencyRecordActionHandler(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Any other what value is ignored.
		switch (message.what) {
		case 1:
			activity.editRecord(message.arg1);
			break;
		case 2:
			activity.confirmDelete(message.arg1);
			break;
		case 3:
			activity.toggleLock(message.arg1);
			break;
		case 4:
			activity.pickRecord(message.arg1);
			break;
		}
	}
}
