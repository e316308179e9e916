/*
 * Moves the chart period forward one month when the type is above 10 and dateUnit is 101,
 * otherwise one year, then reloads the data in the background.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/**
 * 图表“下一年度”、“下个月”按钮监听
 */
class ChartNextClickListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartNextClickListener(StatChart m) {
		this.chart = m;
	}

	@Override
	public void onClick(View v) {
		// Example: type 12 with dateUnit 100, or type 5 with any unit, moves forward a whole year.
		if(this.chart.chartType > 10 && 
				this.chart.dateUnit == 101) { //该统计图表包含月份
			this.chart.calendar.add(Calendar.MONTH, 1);
		} else {
			this.chart.calendar.add(Calendar.YEAR, 1);
		}
		this.chart.loadDataInBackground();
	}

}
