/*
 * Finishes the statistics chart screen when the attached close control is tapped.
 */
package ptool.account;

import android.view.View;

class StatChartCloseListener implements View.OnClickListener
{
	final StatChart statChart;

	StatChartCloseListener(StatChart paramStatChart)
	{
		statChart = paramStatChart;
	}

	@Override
	public void onClick(View v) {
		statChart.finish();
	}
}
