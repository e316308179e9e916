/*
 * Negative-button listener of the finish-borrow prompt. Its onClick does nothing, so the check
 * flag stays unchanged.
 */
package ptool.account;

import android.content.DialogInterface;

// 借款抹账/报销 结束借款确认框-取消按钮事件
class BorrowFinishCancelListener implements DialogInterface.OnClickListener {
	final BorrowFinishDialogListener listener;

	BorrowFinishCancelListener(BorrowFinishDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
