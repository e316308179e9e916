package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one template row's views, including its menu layout, for the owning adapter.
 */
public final class TemplateListViewHolder {
	public TextView nameView;
	public TextView amountView;
	public TextView dateView;
	public TextView noteView;
	public ImageView icon;
	public LinearLayout menuLayout;
	final TemplateListViewAdapter adapter;

	public TemplateListViewHolder(final TemplateListViewAdapter owner) {
		adapter = owner;
	}

}
