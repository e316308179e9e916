/*
 * View holder caching the date, name and amount text views of one row, tied to its
 * StatDetailViewAdapter.
 */
package ptool.account.util.control;

import android.widget.TextView;

public final class StatDetailViewHolder {
		public TextView dateView;
		public TextView nameView;
		public TextView amountView;
		final StatDetailViewAdapter adapter;

		public StatDetailViewHolder(final StatDetailViewAdapter owner) {
			adapter = owner;
		}
	}
