/*
 * Closes the AgencyRecordList screen by finishing the activity when the close button is clicked.
 */
package ptool.account;

import android.view.View;

/* 关闭按钮单击事件监听器 */
class AgencyRecordCloseListener implements View.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordCloseListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭界面
		activity.finish();
	}
}
