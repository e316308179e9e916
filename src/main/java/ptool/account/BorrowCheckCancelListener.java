/*
 * Negative-button listener of the settlement prompt. Its onClick does nothing, so the borrow keeps
 * its current check flag.
 */
package ptool.account;

import android.content.DialogInterface;

/* 借款抹账/报销 确认提示框取消按钮事件 */
class BorrowCheckCancelListener implements DialogInterface.OnClickListener {
	final BorrowCheckClickListener listener;

	BorrowCheckCancelListener(BorrowCheckClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
