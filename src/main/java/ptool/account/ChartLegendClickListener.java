/*
 * Toggles the chart's header layout on each click: a GONE header becomes VISIBLE, and any other
 * state, INVISIBLE included, becomes GONE.
 */
package ptool.account;

import android.view.View;

/**
 * 点击时显示或隐藏头部布局
 */
class ChartLegendClickListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartLegendClickListener(StatChart m) {
		this.chart = m;
	}

	@Override
	public void onClick(View v) {
		if(this.chart.headerLayout.getVisibility() == View.GONE) {
			this.chart.headerLayout.setVisibility(View.VISIBLE);
		} else {
			this.chart.headerLayout.setVisibility(View.GONE);
		}
	}

}
