/*
 * Calls save() on the CreditLock screen when clicked; the screen is not closed here.
 */
package ptool.account;

import android.view.View;

/**
 * 保存修改
 */
class CreditLockRefreshListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            用来保存修改的CreditLock实例
	 */
	CreditLockRefreshListener(CreditLock outer) {

		// 保存外部类实例
		this.lock = outer;

	}

	final CreditLock lock;

	@Override
	public void onClick(View v) {

		lock.save();

	}
}
