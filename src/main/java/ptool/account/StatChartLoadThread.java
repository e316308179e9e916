/*
 * Loads the chart data on this separate thread, then posts message 0 to refreshHandler; the order
 * ensures the handler runs only after loading has finished.
 */
package ptool.account;

class StatChartLoadThread extends Thread
{
	final StatChart statChart;

	StatChartLoadThread(StatChart paramStatChart)
	{
		statChart = paramStatChart;
	}

	@Override
	public void run() {
		statChart.loadByChartType();
		statChart.refreshHandler.sendEmptyMessage(0);
	}
}
