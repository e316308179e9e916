/*
 * Clears all system data after the user confirms, then vacuums the database and shows a success
 * toast.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import ptool.account.data.DataMaintenance;
import ptool.account.util.AccountUtil;

/* 清除系统数据确认框-确定处理方法 */
class PasswordClearConfirmListener implements DialogInterface.OnClickListener {
	final PasswordClearDialogListener listener;

	PasswordClearConfirmListener(PasswordClearDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * The vacuum and the toast run only when clearAllData returns true. On false, nothing further
	 * happens and no message is shown.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 删除系统数据
		if (DataMaintenance.clearAllData(listener.activity)) {
			// 恢复数据库碎片
			DataMaintenance.vacuumDatabase(listener.activity);
			// 提示更新成功
			AccountUtil.showToast(listener.activity,
					listener.activity.getResources().getString(R.string.msg_system_init),
					Toast.LENGTH_SHORT, R.drawable.success);
		}
	}
}
