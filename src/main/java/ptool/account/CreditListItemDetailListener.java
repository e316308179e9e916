/*
 * Pops up a CreditDetailDialog anchored to the clicked view for one entry of list.creditList, but
 * only when AccountUtil.isFastClick() lets the click through.
 */
package ptool.account;

import android.view.View;

import java.util.Map;

import ptool.account.util.AccountUtil;

/**
 * 显示信用账户的详细信息
 */
class CreditListItemDetailListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开明细界面使用的CreditList实例
	 * @param idx
	 *            点击条目的索引
	 */
	CreditListItemDetailListener(CreditList outer, int idx) {

		// 保存外部类实例和点击条目索引
		this.list = outer;
		// Kept as an index, not the entry, so list.creditList is read again at each click.
		this.position = idx;

	}

	final CreditList list;
	private final int position;

	/**
	 * 显示信用账户详情
	 */
	@Override
	public void onClick(View v) {

		// 启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			// 弹出详情窗口
			new CreditDetailDialog(list, v,
					(Map) list.creditList.get(position)).show();

		}

	}
}
