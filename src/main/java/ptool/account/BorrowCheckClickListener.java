/*
 * Settles the borrow shown in BorrowCheckList. A zero totalAmount closes it at once; otherwise the
 * user is asked whether to record the remaining difference as a cost or an income. The check type
 * and the sign of totalAmount choose the prompt text and set activity.remark to "cost" or
 * "income". BorrowCheckConfirmListener later reads that remark to choose the note screen.
 */
package ptool.account;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

class BorrowCheckClickListener implements View.OnClickListener {
	final BorrowCheckList activity;

	BorrowCheckClickListener(BorrowCheckList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String message = "";
		// The prompt shows only the magnitude, because the sign has already been used to pick the
		// wording.
		double totalAmount = Math.abs(activity.totalAmount);
		// 判断借款金额，是否平掉
		if (activity.totalAmount == 0) {
			message = "";
		} else {
			// For OUT and OUT_BACK, a negative total such as -150 prompts about 150 not yet
			// recovered and sets remark to cost. A positive total is treated as a gain and sets
			// remark to income.
			if (activity.checkType.equals("OUT")
					|| activity.checkType.equals("OUT_BACK")) {
				if (activity.totalAmount < 0) {
					// 借出资金尚未收回，录支出流水
					message = "还有借出资金"
							+ AccountUtil
									.formatAmount(Double.valueOf(totalAmount))
							+ "元尚未收回，是否记录支出？";
					activity.remark = "cost";
				} else {
					// 本次借出资金，获得收益录收入流水
					message = "本次借出资金，获得"
							+ AccountUtil
									.formatAmount(Double.valueOf(totalAmount))
							+ "元的收益，是否记录收入？";
					activity.remark = "income";
				}
			} else if (activity.checkType.equals("IN")
					|| activity.checkType.equals("IN_BACK")) {
				// IN and IN_BACK reverse that mapping: a negative total means unrepaid funds and
				// sets income, while a positive total means extra spending and sets cost.
				if (activity.totalAmount < 0) {
					// 借入资金尚未还款，录收入流水
					message = "还有借入资金"
							+ AccountUtil
									.formatAmount(Double.valueOf(totalAmount))
							+ "元尚未还款，是否记录收入？";
					activity.remark = "income";
				} else {
					// 本次借钱，要录支出流水
					message = "本次借入资金，额外支出"
							+ AccountUtil
									.formatAmount(Double.valueOf(totalAmount))
							+ "元，是否记录支出？";
					activity.remark = "cost";
				}
			} else if (activity.checkType.equals("CLAIMS")
					|| activity.checkType.equals("CLAIMS_BACK")) {
				// For CLAIMS types, a negative total is an unclaimed advance and sets cost, while
				// a positive total is extra gain and sets income. A check type that matches none
				// of the three pairs leaves the message empty.
				if (activity.totalAmount < 0) {
					// 有垫付资金未报销
					message = "还有垫付资金"
							+ AccountUtil
									.formatAmount(Double.valueOf(totalAmount))
							+ "元尚未报销，是否记录支出？";
					activity.remark = "cost";
				} else {
					// 本次报销有额外获益，录收入流水
					message = "本次报销，额外获益"
							+ AccountUtil
									.formatAmount(Double.valueOf(totalAmount))
							+ "元，是否记录收入？";
					activity.remark = "income";
				}
			}
		}

		// A zero total skips the prompt. The flag is set to "是", the summary is updated, a toast
		// is shown and the screen finishes directly.
		if (activity.totalAmount != 0) {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			AlertDialog dialog;
			// 设置提示文案
			builder.setMessage(message);
			builder.setIcon(R.drawable.warning);
			// 设置[确定]和[取消]按钮事件监听器
			builder.setPositiveButton(R.string.op_confirm, new BorrowCheckConfirmListener(this));
			builder.setNegativeButton(R.string.op_cancel, new BorrowCheckCancelListener(this));
			// 显示对话框
			dialog = builder.create();
			dialog.show();
		} else {
			// 原交易抹账
			activity.updateCheckFlag("是");
			// 修改摘要
			AccountUtil.updateSummary(activity);
			// 弹出确认框
			AccountUtil.showToast(activity, activity.getResources()
					.getString(R.string.msg_borrow_check_done),
					Toast.LENGTH_SHORT, R.drawable.success);
			// 退出本页面
			activity.finish();
		}
	}
}
