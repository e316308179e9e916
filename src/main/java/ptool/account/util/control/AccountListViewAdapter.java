/*
 * Feeds a ListView of account rows from a list of maps, one map per row, keyed ListAccountImage,
 * ListAccountName, ListAccountCount and ListAccountType. getView reuses recycled rows through an
 * AccountViewHolder kept as the view's tag. It picks a background from the row position, fills the
 * icon and texts, and wires the edit area. A tap on that area sends message 1 with the row
 * position to the Handler the caller supplied, and the caller decides what that message does.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.AccountUtil;

public class AccountListViewAdapter extends BaseAdapter {

	private LayoutInflater listContainer;// 视图容器
	private List listItems;//数据源
	Handler mHandler;
	Activity act;
	
	public AccountListViewAdapter(Context context,List listItems,Handler mHandler) {
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
		this.act = (Activity)context;
		this.mHandler = mHandler;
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

		AccountViewHolder holder ;
		// Only a newly inflated row has its child views looked up. Later calls take the holder
		// from the tag, so every field below must be set on every call or a recycled row keeps old
		// values.
		if (convertView == null) {
			holder = new AccountViewHolder();
			
			convertView = listContainer.inflate(R.layout.my_account_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.list_account_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.list_account_name);
			holder.amountView = (TextView) convertView.findViewById(R.id.list_account_count);
			holder.dateView = (TextView) convertView.findViewById(R.id.list_account_type);
			holder.editLayout = (LinearLayout) convertView.findViewById(R.id.btn_account_layout);
			holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.my_account_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		
		
		// Positions 0 to 29 cycle through five backgrounds by position mod 5: left, right, center,
		// right-left, last. For example, position 12 gets center. From 30 on, odd positions get
		// left and even ones right, so 31 gets left and 32 gets right.
		if(position == 0 || position == 5 || position == 10 || position == 15 || position == 20 || position == 25){
			holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_left_background);
		}else{
			if(position == 1 || position == 6 || position == 11 || position == 16 || position == 21 || position == 26){
				holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_right_background);
			}else{
				if(position == 2 || position == 7 || position == 12 || position == 17 || position == 22 || position == 27){
					holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_center_background);
				}else{
					if(position == 3 || position == 8 || position == 13 || position == 18 || position == 23 || position == 28){
						holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_right_left_background);
					}else{
						if(position == 4 || position == 9 || position == 14 || position == 19 || position == 24 || position == 29){
							holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_last_background);
						}else{
							if(position%2 == 1){
								holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_left_background);
							}else{
								holder.deleteLayout.setBackgroundResource(R.drawable.my_account_item_right_background);
							}
						}
					}
				}
			}
		}
		
		// The image entry may be a drawable resource id or a Drawable. If its string form is
		// numeric it is cast to Integer; otherwise it is cast to Drawable.
		if(AccountUtil.isNumeric(((Map)listItems.get(position)).get("ListAccountImage").toString())){
			holder.icon.setBackgroundResource((Integer)((Map)listItems.get(position)).get("ListAccountImage"));
		}else{
			holder.icon.setBackgroundDrawable((Drawable)((Map)listItems.get(position)).get("ListAccountImage"));
		}
        
		holder.nameView.setText((String)((Map)listItems.get(position)).get("ListAccountName"));
		holder.amountView.setText(" ￥ "+((Map)listItems.get(position)).get("ListAccountCount"));
		holder.dateView.setText((String)((Map)listItems.get(position)).get("ListAccountType"));
		
		// A new listener on each call replaces the one on a recycled row, so a tap reports the
		// position the row shows now.
		holder.editLayout.setOnClickListener(new AccountClickListener(position));

		return convertView;
	}
	
	
	/**
	 * Caches one row's child views so that a recycled row skips findViewById.
	 */
	public final class AccountViewHolder{
		public ImageView icon;//金额标题前图标
		public TextView nameView;//金额标题
		public TextView amountView;//金额数目
		public TextView dateView;
		public LinearLayout editLayout;
		public LinearLayout deleteLayout;
	}
	
	public class AccountClickListener implements View.OnClickListener {
		int position;
		AccountClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// obtainMessage(1) sets what to 1, and arg1 carries the row index for the Handler.
			Message mMsg = mHandler.obtainMessage(1);
			mMsg.arg1 = position;
			mHandler.sendMessage(mMsg);
		}
		
	}
}
