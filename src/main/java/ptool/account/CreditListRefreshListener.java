/*
 * A click calls openAccountNote() on the owning CreditList; nothing else happens here.
 */
package ptool.account;

import android.view.View;

/**
 * 打开编辑界面
 */
class CreditListRefreshListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开编辑界面时使用的CreditList实例
	 */
	CreditListRefreshListener(CreditList outer) {

		// 保存外部类实例
		this.list = outer;

	}

	final CreditList list;

	@Override
	public void onClick(View v) {

		// 打开编辑界面
		list.openAccountNote();

	}
}
