/*
 * Handles the load-finished message: it dismisses loadingDialog and then rebuilds the displayed
 * list with showList. The message content is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// 事件处理方法
class BorrowCheckHandler extends Handler {
	final BorrowCheckList activity;

	BorrowCheckHandler(BorrowCheckList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 隐藏进度对话框
		activity.loadingDialog.dismiss();
		// 刷新显示内容
		activity.showList();
	}
}
