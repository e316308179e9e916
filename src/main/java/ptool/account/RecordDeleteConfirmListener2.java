/*
 * Deletes every record loaded in AgencyRecordList by its "ListRecordId" value, then shows a
 * success toast and reloads the list.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Map;

import ptool.account.util.AccountUtil;

class RecordDeleteConfirmListener2 implements
		DialogInterface.OnClickListener {
	final AgencyRecordList activity;

	RecordDeleteConfirmListener2(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The loaded list is walked by index, and reloadRecords runs only after the loop, so the
		// list is not rebuilt during the walk. An empty list still shows the toast.
		for (int i = 0; i < activity.records.size(); i++) {
			// 删除条目
			activity.lockManager.deleteById(((Map) activity.records.get(i))
					.get("ListRecordId").toString());
		}

		// 提示删除成功
		AccountUtil.showToast(activity,
				activity.getResources().getString(R.string.msg_record_batch_deleted),
				Toast.LENGTH_SHORT, R.drawable.success);
		// 刷新列表
		activity.reloadRecords();
	}
}
