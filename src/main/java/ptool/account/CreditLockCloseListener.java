/*
 * Closes the CreditLock screen by calling finish() on it when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

/**
 * 关闭窗口
 */
class CreditLockCloseListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            用来关闭窗口的CreditLock实例
	 */
	CreditLockCloseListener(CreditLock outer) {

		// 保存外部类实例
		this.lock = outer;

	}

	final CreditLock lock;

	@Override
	public void onClick(View v) {

		lock.finish();

	}
}
