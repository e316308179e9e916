/*
 * Receives the amount input dialog's result as a Schedule in msg.obj and shows its remark on the
 * lock screen's amount button.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

/**
 * 处理更新字段
 */
class CreditLockHandler extends Handler {

	/**
	 * @param outer
	 *            用来更新字段的CreditLock实例
	 */
	CreditLockHandler(CreditLock outer) {

		// 保存外部类实例
		this.lock = outer;

	}

	final CreditLock lock;

	@Override
	public void handleMessage(Message msg) {

		// 获取录入结果
		Schedule data = (Schedule) msg.obj;

		// 显示录入的金额
		lock.amountButton.setText(data.getRemark());
		// Undoes the setSelected(true) made when the input dialog was opened.
		lock.amountButton.setSelected(false);
	}
}
