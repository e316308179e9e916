/*
 * View holder caching one row's flag, cost, income, remain and unit text views, with a reference
 * to its StatMonthDetailViewAdapter.
 */
package ptool.account.util.control;

import android.widget.TextView;

public final class StatMonthDetailViewHolder {

	public TextView flagView;
	public TextView costView;
	public TextView incomeView;
	public TextView remainView;
	public TextView unitView;
	final StatMonthDetailViewAdapter adapter;

	public StatMonthDetailViewHolder(final StatMonthDetailViewAdapter owner) {
		adapter = owner;
	}
}
