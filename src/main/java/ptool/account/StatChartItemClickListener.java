/*
 * Opens the cost or income list filtered by the tapped category row of a statistics chart. A
 * chartType below 16 selects the cost list and any other value the income list. Both get the
 * chart's date unit and the chart's own date as the start, and the row's "StatName" goes into the
 * extra that matches the chart type. Unlike the period listeners, the date does not depend on the
 * row.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import ptool.account.util.AccountUtil;

class StatChartItemClickListener implements AdapterView.OnItemClickListener
{
	final StatChart statChart;

	StatChartItemClickListener(StatChart paramStatChart)
	{
		statChart = paramStatChart;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		// With n rows, positions 0 to n − 2 open lists; an empty dataRows makes the bound −1, so
		// every position returns.
		if (position >= statChart.dataRows.size() - 1) {
			return;
		}
		Intent statChartListIntent;
		// Chart types below 16 are cost statistics, the rest are income
		if (statChart.chartType < 16) {
			statChartListIntent = new Intent(statChart, CostList.class);
			statChartListIntent.putExtra("DateUnit", statChart.dateUnit);
			statChartListIntent.putExtra("DateFrom",
					AccountUtil.formatDate(statChart.calendar));
			// Each row is read as a map whose "StatName" must be non-null for toString; types 11,
			// 13, 14 and 15 store it under CostCategory, CostAccount, CostFor and CostFlag.
			if (statChart.chartType == 11) {
				statChartListIntent.putExtra("CostCategory",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			} else if (statChart.chartType == 12) {
				// For item charts the category shown on commonNameButton narrows the list when
				// set, and the row's StatName supplies the item.
				if (!statChart.commonNameButton.getText().toString()
						.equals("")) {
					statChartListIntent.putExtra("CostCategory",
							statChart.commonNameButton.getText().toString());
				}
				statChartListIntent.putExtra("CostItem",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			} else if (statChart.chartType == 13) {
				statChartListIntent.putExtra("CostAccount",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			} else if (statChart.chartType == 14) {
				statChartListIntent.putExtra("CostFor",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			} else if (statChart.chartType == 15) {
				statChartListIntent.putExtra("CostFlag",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			}
			// Any cost chart type outside 11 to 15 reaches this point with date extras only.
			statChart.startActivityForResult(statChartListIntent, 6);
		} else {
			statChartListIntent = new Intent(statChart, IncomeList.class);
			statChartListIntent.putExtra("DateUnit", statChart.dateUnit);
			statChartListIntent.putExtra("DateFrom",
					AccountUtil.formatDate(statChart.calendar));
			// Types 16 to 18 map StatName to IncomeType, IncomeAccount and IncomeFlag; higher
			// types add no name filter.
			if (statChart.chartType == 16) {
				statChartListIntent.putExtra("IncomeType",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			} else if (statChart.chartType == 17) {
				statChartListIntent.putExtra("IncomeAccount",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			} else if (statChart.chartType == 18) {
				statChartListIntent.putExtra("IncomeFlag",
						((Map<String, Object>) statChart.dataRows
								.get(position)).get("StatName")
								.toString());
			}
			statChart.startActivityForResult(statChartListIntent, 7);
		}
	}
}
