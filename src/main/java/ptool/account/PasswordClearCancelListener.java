/*
 * Cancel listener of the clear-all-data prompt. Its onClick does nothing, so no data is removed.
 */
package ptool.account;

import android.content.DialogInterface;

/* 清除系统数据确认框-取消处理方法 */
class PasswordClearCancelListener implements
		DialogInterface.OnClickListener {
	final PasswordClearDialogListener listener;

	PasswordClearCancelListener(PasswordClearDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
