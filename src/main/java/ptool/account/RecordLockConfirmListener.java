/*
 * On confirm, removes the record with the stored id. It then recomputes the limit of the account
 * found by the record's getPayerBank value, reloads AgencyRecordList and shows a toast.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.util.AccountUtil;

class RecordLockConfirmListener implements DialogInterface.OnClickListener {
	final AgencyRecordList activity;
	private final String recordId;

	RecordLockConfirmListener(AgencyRecordList activity, String recordId) {
		this.activity = activity;
		this.recordId = recordId;
	}

	/**
	 * The scroll position is saved first so it reflects the list before reloadRecords rebuilds it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 记录当前滚动条位置
		activity.scrollPosition = activity.recordList
				.getFirstVisiblePosition();

		// 读取票据数据
		PaymentOrder record = activity.lockManager
				.getRecord(recordId);

		// 删除条目
		activity.lockManager.deleteRecord(record);
		// 更新摘要（计算至二十年后）
		AccountRecord account = activity.recordSummary
				.getAccount(record.getPayerBank());
		// The PaymentOrder is fetched before deleteRecord and is still used after it to find the
		// account. The limit is recomputed by computeLabel with a calendar twenty years from now
		// and an empty string, then saved with updateAccount.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 20);
		account.setLimit(activity.recordSummary.computeLabel(account,
				calendar, ""));
		activity.recordSummary.updateAccount(account);

		// 刷新列表
		activity.reloadRecords();

		// 提示成功
		AccountUtil.showToast(activity,
				activity.getResources().getString(
						R.string.msg_record_unlocked),
				Toast.LENGTH_SHORT, R.drawable.success);
	}
}
