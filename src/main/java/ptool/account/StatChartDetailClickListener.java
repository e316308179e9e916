/*
 * Opens the cost or income list for the tapped period row of a statistics chart. The sourceId
 * decides the list: the first bar-series colour opens costs, and any other value opens income. The
 * period comes from the row position and the date unit, and the name on commonNameButton, when
 * set, is added as a filter whose extra key depends on chartType.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class StatChartDetailClickListener implements AdapterView.OnItemClickListener
{

	final StatChart statChart;
	private final int sourceId;

	StatChartDetailClickListener(StatChart statChart, int sourceId) {
		this.statChart = statChart;
		this.sourceId = sourceId;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// Rows at or past the last index open nothing; with five rows, only positions 0 to 3 open
		// a list.
		if (position >= statChart.dataRows.size() - 1) {
			return;
		}
		Calendar dateFrom = Calendar.getInstance();
		// Month rows for unit 101 and year rows otherwise; with the chart's year Y, year position
		// 0 gives the first of January of Y − 3.
		if (statChart.dateUnit == 101) {
			dateFrom.set(statChart.calendar.get(Calendar.YEAR), position, 1);
		} else {
			dateFrom.set(statChart.calendar.get(Calendar.YEAR) - 3 + position,
					Calendar.JANUARY, 1);
		}
		Intent statChartListIntent;
		if (sourceId == R.color.barChart_series_color1) {
			statChartListIntent = new Intent(statChart, CostList.class);
			statChartListIntent.putExtra("DateUnit", statChart.dateUnit);
			statChartListIntent.putExtra("DateFrom",
					AccountUtil.formatDate(dateFrom));
			// An empty name adds no filter extra, and chart types outside 3 to 7 add none either;
			// type 4 splits the name into category and item.
			if (!statChart.commonNameButton.getText().toString().equals("")) {
				if (statChart.chartType == 3) {
					statChartListIntent.putExtra("CostCategory",
							statChart.commonNameButton.getText().toString());
				} else if (statChart.chartType == 4) {
					// Text holds "category>>item"
					String[] temp = statChart.commonNameButton.getText()
							.toString().split(">>");
					statChartListIntent.putExtra("CostCategory", temp[0]);
					statChartListIntent.putExtra("CostItem", temp[1]);
				} else if (statChart.chartType == 5) {
					statChartListIntent.putExtra("CostAccount",
							statChart.commonNameButton.getText().toString());
				} else if (statChart.chartType == 6) {
					statChartListIntent.putExtra("CostFor",
							statChart.commonNameButton.getText().toString());
				} else if (statChart.chartType == 7) {
					statChartListIntent.putExtra("CostFlag",
							statChart.commonNameButton.getText().toString());
				}
			}
			// Cost lists are started with request code 6 and income lists with 7, the same codes
			// StatChartItemClickListener uses.
			statChart.startActivityForResult(statChartListIntent, 6);
		} else {
			statChartListIntent = new Intent(statChart, IncomeList.class);
			statChartListIntent.putExtra("DateUnit", statChart.dateUnit);
			statChartListIntent.putExtra("DateFrom",
					AccountUtil.formatDate(dateFrom));
			// Income chart types 8, 9 and 10 add IncomeType, IncomeAccount or IncomeFlag; any
			// other type adds only the date extras.
			if (!statChart.commonNameButton.getText().toString().equals("")) {
				if (statChart.chartType == 8) {
					statChartListIntent.putExtra("IncomeType",
							statChart.commonNameButton.getText().toString());
				} else if (statChart.chartType == 9) {
					statChartListIntent.putExtra("IncomeAccount",
							statChart.commonNameButton.getText().toString());
				} else if (statChart.chartType == 10) {
					statChartListIntent.putExtra("IncomeFlag",
							statChart.commonNameButton.getText().toString());
				}
			}
			statChart.startActivityForResult(statChartListIntent, 7);
		}
	}
}
