package ptool.account;

import android.view.View;

/**
 * 统计周期切换按钮监听
 */
class ChartToggleClickListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartToggleClickListener(StatChart m) {
		this.chart = m;
	}

	/**
	 * Flips dateUnit between 100 and 101; any other value becomes 100. It also returns from list
	 * view (201) to chart view before reloading.
	 */
	@Override
	public void onClick(View v) {
		if(this.chart.dateUnit == 100) {
			this.chart.dateUnit = 101;
			this.chart.dateUnitText.setText(2131231055);
		} else {
			this.chart.dateUnit = 100;
			this.chart.dateUnitText.setText(2131231056);
		}
		if(this.chart.showType == 201) {
			this.chart.showType = 200;
			this.chart.chartContainer.setVisibility(View.VISIBLE);
			this.chart.listContainer.setVisibility(View.GONE);
            this.chart.viewModeText.setText(2131231052);
            this.chart.chartTypeIcon.setImageResource(2130837748);
		}
		this.chart.loadDataInBackground();
	}

}
