/*
 * Carries out a confirmed settlement. It loads the transfer for borrowId and opens CostNote or
 * IncomeNote in insert mode, prefilled with an account from that transfer, today's date and the
 * absolute totalAmount. It then marks the borrow as checked, updates the summary, shows a toast
 * and finishes BorrowCheckList. The remark set by BorrowCheckClickListener decides cost versus
 * income, and checkType decides which side of the transfer supplies the account.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

class BorrowCheckConfirmListener implements DialogInterface.OnClickListener {
	final BorrowCheckClickListener listener;

	BorrowCheckConfirmListener(BorrowCheckClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 获取原始抹账信息
		TransferRecord record = listener.activity.dataManager
				.getTransfer(listener.activity.borrowId);
		// 跳转至Note页面
		if (listener.activity.remark.equals("cost")) {
			// 产生支出流水
			Intent intent = new Intent(listener.activity, CostNote.class);
			// OUT types take the account id and name from getSequence and getCurrency, while IN
			// and CLAIMS types take them from getChannel and getBatchCode. Any other check type
			// adds no account extras.
			if (listener.activity.checkType.equals("OUT")
					|| listener.activity.checkType.equals("OUT_BACK")) {
				// 借出抹账时，支出流水是自己转出来的账号
				intent.putExtra("AccountIdCheck", record.getSequence());
				intent.putExtra("AccountNameCheck", record.getCurrency());
			} else if (listener.activity.checkType.equals("IN")
					|| listener.activity.checkType.equals("IN_BACK")) {
				// 借入抹账时，支出流水的账号是转入账号
				intent.putExtra("AccountIdCheck", record.getChannel());
				intent.putExtra("AccountNameCheck", record.getBatchCode());
			} else if (listener.activity.checkType.equals("CLAIMS")
					|| listener.activity.checkType.equals("CLAIMS_BACK")) {
				// 报销时，支出流水的账号是转入账号
				intent.putExtra("AccountIdCheck", record.getChannel());
				intent.putExtra("AccountNameCheck", record.getBatchCode());
			}
			// 支出时间
			intent.putExtra("CostDateCheck", AccountUtil.formatDate(Calendar
					.getInstance()));
			// 转账金额
			intent.putExtra("CostCountCheck", Math.abs(listener.activity.totalAmount));
			// The amount is the absolute totalAmount, so a total of -150 prefills 150. The cost
			// note uses request code 1 and the income note below uses 2.
			intent.setAction(Intent.ACTION_INSERT);
			listener.activity.startActivityForResult(intent, 1);
		} else {
			// 产生收入流水
			Intent intent = new Intent(listener.activity, IncomeNote.class);
			// Uses the same account mapping as the cost branch, so the account depends only on
			// checkType and not on remark.
			if (listener.activity.checkType.equals("OUT")
					|| listener.activity.checkType.equals("OUT_BACK")) {
				// 借出时，产生收入流水
				intent.putExtra("AccountIdCheck", record.getSequence());
				intent.putExtra("AccountNameCheck", record.getCurrency());
			} else if (listener.activity.checkType.equals("IN")
					|| listener.activity.checkType.equals("IN_BACK")) {
				// 借入时，产生收入流水的借入资金账号是自己
				intent.putExtra("AccountIdCheck", record.getChannel());
				intent.putExtra("AccountNameCheck", record.getBatchCode());
			} else if (listener.activity.checkType.equals("CLAIMS")
					|| listener.activity.checkType.equals("CLAIMS_BACK")) {
				// 报销时，收入流水的账号是转入账号
				intent.putExtra("AccountIdCheck", record.getChannel());
				intent.putExtra("AccountNameCheck", record.getBatchCode());
			}
			// 收入时间
			intent.putExtra("IncomeDateCheck", AccountUtil.formatDate(Calendar
					.getInstance()));
			// 转账金额
			intent.putExtra("IncomeCountCheck", Math.abs(listener.activity.totalAmount));
			intent.setAction(Intent.ACTION_INSERT);
			// The note screen is started before the flag, summary and finish steps below, and
			// those steps run whether or not the note is later saved.
			listener.activity.startActivityForResult(intent, 2);
		}
		// 原交易抹账
		listener.activity.updateCheckFlag("是");
		// 修改摘要
		AccountUtil.updateSummary(listener.activity);
		// 弹出确认框
		AccountUtil
				.showToast(listener.activity, listener.activity.getResources().getString(
						R.string.msg_borrow_check_done),
						Toast.LENGTH_SHORT, R.drawable.success);
		// 退出本页面
		listener.activity.finish();
	}
}
