/*
 * Handles the load-finished message: it dismisses the progress dialog and redraws the list via
 * updateView. The message content is not read.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/* 数据刷新处理方法 */
class AgencyRecordRefreshHandler extends Handler {
	final AgencyRecordList activity;

	AgencyRecordRefreshHandler(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 隐藏进度对话框
		activity.progressDialog.dismiss();
		// 刷新列表
		activity.updateView();
	}
}
