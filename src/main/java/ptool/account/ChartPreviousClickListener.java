/*
 * Moves the chart period back one month when the type is above 10 and dateUnit is 101, otherwise
 * one year, then reloads the data in the background.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/**
 * 图表“上一年度”、“上个月”按钮监听器
 */
class ChartPreviousClickListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartPreviousClickListener(StatChart m) {
		this.chart = m;
	}

	@Override
	public void onClick(View v) {
		// Example: type 11 with dateUnit 101 goes back one month, while type 8 always goes back a
		// year.
		if(this.chart.chartType > 10 && 
				this.chart.dateUnit == 101) { //该统计图表包含月份
			this.chart.calendar.add(Calendar.MONTH, -1);
		} else {
			this.chart.calendar.add(Calendar.YEAR, -1);
		}
		this.chart.loadDataInBackground();
	}

}
