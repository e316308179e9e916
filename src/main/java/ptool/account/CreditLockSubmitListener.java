/*
 * Opens an amount input dialog seeded with the current amount text; its result comes back through
 * lock.handler as a Schedule.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

/**
 * 打开金额录入窗口，录入金额
 */
class CreditLockSubmitListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开金额编辑窗口使用的CreditLock实例
	 */
	CreditLockSubmitListener(CreditLock outer) {

		// 保存外部类实例
		this.lock = outer;

	}

	final CreditLock lock;

	/**
	 * The button is marked selected and the keyboard hidden on every click, even when
	 * isFastClick() rejects it, and the selection then stays set until a later dialog returns.
	 */
	@Override
	public void onClick(View arg0) {

		// 选中当前金额编辑框
		lock.amountButton.setSelected(true);

		// 隐藏软键盘
		AccountUtil.hideKeyboard(lock.findViewById(R.id.creditLockInput));

		// 启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			// 创建录入数据实例
			Schedule scheDate = new Schedule();
			scheDate.setId("");
			scheDate.setName("");
			// The current text travels in the remark field, the same field the handler reads the
			// result from.
			scheDate.setRemark(lock.amountButton.getText().toString());

			// 启动金额录入窗口
			AmountInputDialog amountInput = new AmountInputDialog(arg0,
					lock.handler, scheDate, true);
			amountInput.show();

		}

	}
}
