/*
 * View holder caching one row's value, pie and name text views and its image, tied to the owning
 * StatPieDetailViewAdapter.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.TextView;

public final class StatPieDetailViewHolder {
	public TextView valueView;
	public TextView pieView;
	public TextView nameView;
	public ImageView imageView;
	final StatPieDetailViewAdapter adapter;

	public StatPieDetailViewHolder(final StatPieDetailViewAdapter owner) {
		adapter = owner;
	}
}
