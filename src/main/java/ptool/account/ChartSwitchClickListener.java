/*
 * Flips showType between 200 and 201 on each click, with any value other than 201 becoming 201's
 * partner 200 only from 201, then updates the view mode and redraws.
 */
package ptool.account;

import android.view.View;

/**
 * 图表切换按钮监听
 */
class ChartSwitchClickListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartSwitchClickListener(StatChart m) {
		this.chart = m;
	}

	@Override
	public void onClick(View v) {
		// Any value other than 201, including one that is not 200, becomes 201.
		if(this.chart.showType == 201) {
			this.chart.showType = 200;
		} else {
			this.chart.showType = 201;
		}
		this.chart.updateViewMode();
		this.chart.refreshChart();
	}

}
