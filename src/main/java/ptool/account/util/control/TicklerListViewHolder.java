package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one tickler row's views, including its menu layout, for the owning adapter.
 */
public final class TicklerListViewHolder {

	public ImageView icon;
	public TextView nameView;
	public TextView amountView;
	public TextView dateView;
	public TextView noteView;

	public LinearLayout menuLayout;
	final TicklerListViewAdapter adapter;

	public TicklerListViewHolder(final TicklerListViewAdapter owner) {
		adapter = owner;
	}
}
