/*
 * Closes the CreditList screen by calling finish() on it when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

/**
 * 关闭列表
 */
class CreditListCloseListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            关闭列表所用的CreditList实例
	 */
	CreditListCloseListener(CreditList outer) {

		// 保存外部类实例
		this.list = outer;

	}

	final CreditList list;

	/**
	 * 关闭CreditList
	 */
	@Override
	public void onClick(View v) {

		// 关闭列表
		list.finish();

	}
}
