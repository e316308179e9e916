/*
 * Finishes BorrowCheckList when its close button is clicked, without changing the check flag.
 */
package ptool.account;

import android.view.View;

/* 业务区域按钮单击事件处理方法 */
class BorrowCheckCloseListener implements View.OnClickListener {
	final BorrowCheckList activity;

	BorrowCheckCloseListener(BorrowCheckList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭借款管理界面
		activity.finish();
	}
}
