/*
 * Flips dateUnit between 100 and 101, treating any value other than 100 as 101, and updates
 * dateUnitText to match the new unit. If showType is 201, it first returns to mode 200, showing
 * chartContainer, hiding listContainer and resetting the mode label and icon. Data is then
 * reloaded in the background.
 */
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

	@Override
	public void onClick(View v) {
		if(this.chart.dateUnit == 100) {
			this.chart.dateUnit = 101;
			this.chart.dateUnitText.setText(R.string.lable_stat_by_year);
		} else {
			this.chart.dateUnit = 100;
			this.chart.dateUnitText.setText(R.string.lable_stat_by_month);
		}
		if(this.chart.showType == 201) {
			this.chart.showType = 200;
			this.chart.chartContainer.setVisibility(View.VISIBLE);
			this.chart.listContainer.setVisibility(View.GONE);
            this.chart.viewModeText.setText(R.string.lable_stat_show_list);
            this.chart.chartTypeIcon.setImageResource(R.drawable.tool_all);
		}
		this.chart.loadDataInBackground();
	}

}
