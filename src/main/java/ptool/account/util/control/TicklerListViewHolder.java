/*
 * View holder caching one tickler row's image, title, type, date and content views plus its
 * clickable area, tied to the owning TicklerListViewAdapter.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TicklerListViewHolder {

	public ImageView imageView;
	public TextView titleView;
	public TextView typeView;
	public TextView dateView;
	public TextView contentView;

	public LinearLayout clickArea;
	final TicklerListViewAdapter adapter;

	public TicklerListViewHolder(final TicklerListViewAdapter owner) {
		adapter = owner;
	}
}
