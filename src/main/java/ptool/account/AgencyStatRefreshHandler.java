/*
 * Handles the load-finished message: it refreshes the statistics text first and only then
 * dismisses the progress dialog.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/* 完成统计信息的计算后刷新统计页面 */
class AgencyStatRefreshHandler extends Handler {
	final AgencyStat activity;

	AgencyStatRefreshHandler(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 刷新文案
		activity.refreshStat();
		// 隐藏进度对话框
		activity.progressDialog.dismiss();
	}
}
