/*
 * Negative-button listener for the batch dialog; its onClick does nothing, so no record is
 * changed.
 */
package ptool.account;

import android.content.DialogInterface;

/* 批量处理记录-取消监听器 */
class AgencyRecordBatchCancelListener implements
		DialogInterface.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordBatchCancelListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
