/*
 * Feeds a ListView of borrow link rows from a list of maps keyed ListLinkName, ListLinkCount,
 * ListLinkDate, ListLinkAccount, ListLinkChecked and ListLinkImage. getView reuses rows through a
 * BorrowLinkViewHolder tag and sets the texts from the map. The icon appears only for checked
 * rows. No click handling is attached here.
 */
package ptool.account.util.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;

public class BorrowLinkListViewAdapter extends BaseAdapter {

	private LayoutInflater listContainer;// 视图容器
	private List listItems;//数据源
	
	public BorrowLinkListViewAdapter(Context context,List listItems) {
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
	}


	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int arg0) {
		return listItems.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		BorrowLinkViewHolder holder ;
		// Views are looked up once per inflated row and taken from the tag afterwards.
		if (convertView == null) {
			holder = new BorrowLinkViewHolder();
			
			convertView = listContainer.inflate(R.layout.my_borrow_link_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.list_link_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.list_link_name);
			holder.amountView = (TextView) convertView.findViewById(R.id.list_link_count);
			holder.dateView = (TextView) convertView.findViewById(R.id.list_link_date);
			holder.accountView = (TextView) convertView.findViewById(R.id.list_link_account);
						
			convertView.setTag(holder);
		} else {
			holder = (BorrowLinkViewHolder) convertView.getTag();
		}
		holder.nameView.setText((String)((Map)listItems.get(position)).get("ListLinkName"));
		holder.amountView.setText((String)((Map)listItems.get(position)).get("ListLinkCount"));
		holder.dateView.setText((String)((Map)listItems.get(position)).get("ListLinkDate"));
		holder.accountView.setText((String)((Map)listItems.get(position)).get("ListLinkAccount"));
		// Only "Y" marks a row as checked, and then ListLinkImage must be an Integer resource id.
		// Any other value clears the background to null, so a recycled row does not keep an
		// earlier row's mark.
		if(((Map)listItems.get(position)).get("ListLinkChecked").equals("Y")){
			holder.icon.setBackgroundResource((Integer)((Map)listItems.get(position)).get("ListLinkImage"));
		}else{
			holder.icon.setBackgroundDrawable(null);
		}
		return convertView;
	}

	/**
	 * Holds the looked-up views of one row.
	 */
	public final class BorrowLinkViewHolder{
		public ImageView icon;
		public TextView nameView;
		public TextView amountView;
		public TextView dateView;
		public TextView accountView;
	}

}
