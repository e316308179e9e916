package ptool.account.util.control;

import android.widget.TextView;

/**
 * Caches one month row's amount, date, count, percent and title views.
 */
public final class StatMonthDetailViewHolder {

	public TextView amountView;
	public TextView dateView;
	public TextView countView;
	public TextView percentView;
	public TextView titleView;
	final StatMonthDetailViewAdapter adapter;

	public StatMonthDetailViewHolder(final StatMonthDetailViewAdapter owner) {
		adapter = owner;
	}
}
