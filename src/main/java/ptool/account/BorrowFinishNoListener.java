/*
 * Confirms ending the borrow: it sets the check flag to "否", updates the summary, shows a toast
 * and finishes BorrowCheckList.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

// 借款抹账/报销 结束借款确认框-确定按钮事件
class BorrowFinishNoListener implements DialogInterface.OnClickListener {
	final BorrowFinishDialogListener listener;

	BorrowFinishNoListener(BorrowFinishDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike BorrowCheckConfirmListener, this opens no cost or income note and never reads
	 * totalAmount.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 原交易抹账标志
		listener.activity.updateCheckFlag("否");
		// 修改摘要
		AccountUtil.updateSummary(listener.activity);
		// 弹出确认框
		AccountUtil
				.showToast(listener.activity, listener.activity.getResources().getString(
						R.string.msg_borrow_check_done_yet),
						Toast.LENGTH_SHORT, R.drawable.success);
		// 退出本页面
		listener.activity.finish();
	}
}
