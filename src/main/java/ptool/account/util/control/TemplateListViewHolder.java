/*
 * View holder caching one template row's title, count, account name and type name text views, its
 * image and its clickable area, tied to the owning TemplateListViewAdapter.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TemplateListViewHolder {
	public TextView titleView;
	public TextView countView;
	public TextView accountNameView;
	public TextView typeNameView;
	public ImageView imageView;
	public LinearLayout clickArea;
	final TemplateListViewAdapter adapter;

	public TemplateListViewHolder(final TemplateListViewAdapter owner) {
		adapter = owner;
	}

}
