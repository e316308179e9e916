package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one pie detail row's amount, percent, name and icon views.
 */
public final class StatPieDetailViewHolder {
	public TextView amountView;
	public TextView percentView;
	public TextView nameView;
	public ImageView iconView;
	final StatPieDetailViewAdapter adapter;

	public StatPieDetailViewHolder(final StatPieDetailViewAdapter owner) {
		adapter = owner;
	}
}
