/*
 * Opens the account record list for the period of the tapped chart row, passing the chart's date
 * unit and the first day of that period.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class StatChartDateClickListener implements AdapterView.OnItemClickListener
{
	final StatChart statChart;

	StatChartDateClickListener(StatChart paramStatChart)
	{
		statChart = paramStatChart;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		// The last row is the total and opens nothing
		if (position >= statChart.dataRows.size() - 1) {
			return;
		}
		// With dateUnit 101 a row is a month of the chart's year, so position 2 gives the first of
		// March; otherwise rows are years starting three before the chart's year, so position 3 is
		// the chart's own year.
		Calendar dateFrom = Calendar.getInstance();
		if (statChart.dateUnit == 101) {
			dateFrom.set(statChart.calendar.get(1), position, 1);
		} else {
			dateFrom.set(statChart.calendar.get(1) - 3 + position, Calendar.JANUARY, 1);
		}
		Intent statChartListIntent = new Intent(statChart,
				AccountRecordList.class);
		statChartListIntent.putExtra("DateUnit", statChart.dateUnit);
		statChartListIntent
				.putExtra("DateFrom", AccountUtil
						.formatDate(dateFrom));
		statChart.startActivityForResult(statChartListIntent, 10);
	}
}
