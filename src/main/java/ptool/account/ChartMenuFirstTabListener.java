/*
 * Switches the chart menu to its wide page when the first tab is clicked, hiding the narrow page
 * and swapping the tab backgrounds; a click while the wide page already shows changes nothing.
 */
package ptool.account;

import android.view.View;

/**
 * 第一个标签页按钮监听
 */
class ChartMenuFirstTabListener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuFirstTabListener(ChartMenuDialog m) {
		this.dialog = m;
	}

	@Override
	public void onClick(View v) {
		if(this.dialog.wideLayout.getVisibility() == View.GONE) { //扩充页面不可见时
			this.dialog.narrowLayout.setVisibility(View.GONE);
			this.dialog.wideLayout.setVisibility(View.VISIBLE);
			this.dialog.firstTab.setBackgroundResource(R.drawable.menu_tab_pic1);
			this.dialog.secondTab.setBackgroundResource(R.drawable.menu_tab_pic2);
		}
	}

}
