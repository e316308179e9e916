/*
 * Opens the billing records of the credit item at a fixed list position when clicked, but only
 * when AccountUtil.isFastClick() lets the click through.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

/**
 * 响应信用账户条目点击，查看信用账户记录
 */
class CreditListItemClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开明细界面使用的CreditList实例
	 * @param idx
	 *            点击条目的索引
	 */
	CreditListItemClickListener(CreditList outer, int idx) {

		// 保存外部类实例和点击条目索引
		this.list = outer;
		// The index is captured when the listener is built, so after the list changes it names
		// whatever entry now sits at that position.
		this.position = idx;

	}

	final CreditList list;
	private final int position;

	/**
	 * 打开记录明细
	 */
	@Override
	public void onClick(View v) {

		// 启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			// 打开账期记录明细界面
			list.openCreditRecords(position);

		}

	}
}
