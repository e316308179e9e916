/*
 * Receives the message StatChartLoadThread posts after loading, redraws the chart and then closes
 * the loading dialog; the message content is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class StatChartHandler extends Handler
{
	final StatChart statChart;

	StatChartHandler(StatChart paramStatChart)
	{
		statChart = paramStatChart;
	}

	@Override
	public void handleMessage(Message msg) {
		statChart.refreshChart();
		statChart.loadingDialog.dismiss();
	}
}
