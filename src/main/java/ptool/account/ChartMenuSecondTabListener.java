/*
 * Switches the chart menu to its narrow page when the second tab is clicked, hiding the wide page
 * and swapping the tab backgrounds; a click while the narrow page already shows changes nothing.
 */
package ptool.account;

import android.view.View;

/**
 * 第二个标签页按钮监听
 */
class ChartMenuSecondTabListener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuSecondTabListener(ChartMenuDialog m) {
		this.dialog = m;
	}

	@Override
	public void onClick(View v) {
		if(this.dialog.narrowLayout.getVisibility() == View.GONE) { //精简页面不可见时
			this.dialog.narrowLayout.setVisibility(View.VISIBLE);
			this.dialog.wideLayout.setVisibility(View.GONE);
			this.dialog.firstTab.setBackgroundResource(R.drawable.menu_tab_pic2);
			this.dialog.secondTab.setBackgroundResource(R.drawable.menu_tab_pic1);
		}
	}

}
