/*
 * Opens the chart menu anchored at the clicked view, wired to the chart's uiHandler, sets its
 * popup and page backgrounds, and shows it.
 */
package ptool.account;

import android.view.View;

/**
 * 打开菜单操作
 */
class ChartMenuOpenListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartMenuOpenListener(StatChart m) {
		this.chart = m;
	}
	
	@Override
	public void onClick(View v) {
		// This must come before the dialog is constructed, because ChartMenuDialog unboxes this
		// tag to choose its starting page.
		v.setTag(this.chart.chartType);
		ChartMenuDialog dialog = new ChartMenuDialog(v, this.chart.uiHandler);
		dialog.setBackground(this.chart.getResources().getDrawable(
				R.drawable.wait_dialog_bg));
		dialog.narrowLayout.setBackgroundDrawable(
				this.chart.getResources().getDrawable(
					R.drawable.menu_tab_pic));
		dialog.wideLayout.setBackgroundDrawable(
				this.chart.getResources().getDrawable(
					R.drawable.menu_tab_pic));
		dialog.show();
	}
}
