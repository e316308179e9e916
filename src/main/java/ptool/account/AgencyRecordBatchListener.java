/*
 * Locks every record currently loaded in AgencyRecordList, then shows a success toast and reloads
 * the list.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Map;

import ptool.account.util.AccountUtil;

/* 批量处理记录 */
class AgencyRecordBatchListener implements DialogInterface.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordBatchListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 逐条处理列表中的条目
		for (int i = 0; i < activity.records.size(); i++) {
			// Each entry is a map whose "ListRecordId" value is passed as a string. With an empty
			// list, only the toast and the reload run.
			activity.lockManager.lockById(((Map) activity.records.get(i))
					.get("ListRecordId").toString());
		}
		// 提示成功
		AccountUtil.showToast(activity,
				activity.getResources().getString(R.string.msg_record_batch_locked),
				Toast.LENGTH_SHORT, R.drawable.success);
		// 刷新列表
		activity.reloadRecords();
	}
}
