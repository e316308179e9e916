/*
 * Expands or collapses one credit item's detail layout and swaps its arrow icon to match.
 */
package ptool.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 切换信用账户详情显示
 */
class CreditListToggleListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            切换信用账户使用的CreditList实例
	 * @param detail
	 *            详情布局
	 * @param arrow
	 *            指向图标
	 */
	CreditListToggleListener(CreditList outer, LinearLayout detail,
			ImageView arrow) {

		// 保存外部类实例
		this.list = outer;

		// 保存构造时参数
		detailLayout = detail;
		arrowIcon = arrow;

	}

	final CreditList list;
	private final ImageView arrowIcon;
	private final LinearLayout detailLayout;

	/**
	 * 设置当前账期详情显示情况
	 */
	@Override
	public void onClick(View v) {

		// Only GONE counts as collapsed: a layout left INVISIBLE is treated as expanded, so the
		// click sets it to GONE and shows the dropdown arrow; a second click is then needed to
		// show it.
		if (detailLayout.getVisibility() == View.GONE) {
			// 信用账户详情为收起状态

			// 展开当前信用账户详情
			detailLayout.setVisibility(View.VISIBLE);

			// 修改箭头标记
			arrowIcon.setImageResource(R.drawable.ic_item_dropup);

		} else {
			// 信用账户详情为展开状态

			// 收起当前信用账户详情
			detailLayout.setVisibility(View.GONE);

			// 修改箭头标记
			arrowIcon.setImageResource(R.drawable.ic_item_dropdown);

		}

	}
}
