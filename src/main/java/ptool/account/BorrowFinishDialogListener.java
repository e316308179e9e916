/*
 * Asks for confirmation before a borrow is ended without settlement. The confirm button runs
 * BorrowFinishNoListener, which sets the flag to "否". The cancel button runs
 * BorrowFinishCancelListener, which does nothing.
 */
package ptool.account;

import android.app.AlertDialog;
import android.view.View;

import ptool.account.util.AlertDialogBuilder;

/* 工作区域按钮单击事件处理方法 */
class BorrowFinishDialogListener implements View.OnClickListener {
	final BorrowCheckList activity;

	BorrowFinishDialogListener(BorrowCheckList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 构建确认对话框
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		AlertDialog dialog;
		// 设置提示文案
		builder.setMessage(R.string.msg_finish_borrow_confirm);
		builder.setIcon(R.drawable.warning);
		// 设置[确定]和[取消]按钮事件监听器
		builder.setPositiveButton(R.string.op_confirm, new BorrowFinishNoListener(this));
		builder.setNegativeButton(R.string.op_cancel, new BorrowFinishCancelListener(this));
		// 显示对话框
		dialog = builder.create();
		dialog.show();
	}
}
