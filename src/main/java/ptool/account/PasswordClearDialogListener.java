/*
 * Shows a warning dialog before all data is cleared from BaseData. Confirm runs
 * PasswordClearConfirmListener; cancel runs PasswordClearCancelListener, which does nothing.
 */
package ptool.account;

import android.app.AlertDialog;
import android.view.View;

import ptool.account.util.AlertDialogBuilder;

/* 清空系统数据确认对话框 */
class PasswordClearDialogListener implements View.OnClickListener {
	final BaseData activity;

	PasswordClearDialogListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 构建确认对话框
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		AlertDialog dialog;
		// 设置提示文案
		builder.setMessage(R.string.data_clear_warning);
		builder.setIcon(R.drawable.warning);
		// 设置[确定]和[取消]按钮事件监听器
		builder.setPositiveButton(R.string.op_confirm,
				new PasswordClearConfirmListener(this));
		builder.setNegativeButton(R.string.op_cancel,
				new PasswordClearCancelListener(this));
		// 显示对话框
		dialog = builder.create();
		dialog.show();
	}
}
