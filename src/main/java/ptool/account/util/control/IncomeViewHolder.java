/*
 * Groups the time, text, icon and layout views of one income list row with the adapter passed in;
 * it only holds public fields for the caller.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IncomeViewHolder {
	final IncomeListViewAdapter adapter;
	
	public TextView timeView;
	public TextView nameView;
	public TextView amountView;
	public TextView dateView;
	public ImageView icon;
	public ImageView deleteIcon;
	public LinearLayout editLayout;
	
	public IncomeViewHolder(IncomeListViewAdapter listAdapter){
		adapter=listAdapter;
	}
}
