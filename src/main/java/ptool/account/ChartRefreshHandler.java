/*
 * Applies a chart type received as msg.what: it clears both selection buttons, stores the code as
 * chartType, then reloads the chart data in the background.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/**
 * 修改统计图表并在后台载入新数据进行刷新的句柄
 */
class ChartRefreshHandler extends Handler {
	final StatChart chart;
	
	ChartRefreshHandler(StatChart m) {
		this.chart = m;
	}

	@Override
	public void handleMessage(Message msg) {
		this.chart.commonNameButton.setText("");
		this.chart.commonIdButton.setText("");
		this.chart.chartType = msg.what;
		this.chart.loadDataInBackground();
	}
}
