/*
 * Groups the text, icon and layout views of one account list row with the adapter passed in; it
 * has no behaviour, only public fields for the caller to fill and read.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AccountViewHolder {
	final AccountListViewAdapter adapter;
	
	public TextView nameView;
	public TextView amountView;
	public TextView dateView;
	public ImageView icon;
	public LinearLayout deleteLayout;
	public LinearLayout editLayout;
	
	public AccountViewHolder(AccountListViewAdapter listAdapter){
		adapter=listAdapter;
	}
}
