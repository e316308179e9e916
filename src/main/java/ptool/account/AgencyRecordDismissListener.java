/*
 * Dialog listener whose onClick does nothing, so pressing its button changes no data.
 */
package ptool.account;

import android.content.DialogInterface;

/* 取消处理监听器 */
class AgencyRecordDismissListener implements
		DialogInterface.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordDismissListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 什么都不干
	}
}
