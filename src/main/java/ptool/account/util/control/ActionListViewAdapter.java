/*
 * Feeds a ListView of action rows from a list of maps keyed ListActionImage, ListActionName,
 * ListActionCount, ListActionDate, ListActionAccount and ListActionChecked. getView reuses rows
 * through an ActionViewHolder tag and fills them from the map at the given position. A tap on a
 * row's layout sends message 1 with that position to the caller's Handler.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.content.Context;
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

public class ActionListViewAdapter extends BaseAdapter {

	private LayoutInflater listContainer;// 视图容器
	List listItems;//数据源
	Handler mHandler;
	Activity act;
	
	public ActionListViewAdapter(Context context,List listItems,Handler mHandler) {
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

		ActionViewHolder holder ;
		// New rows are inflated once and their views cached in the holder. Reused rows take the
		// holder from the tag.
		if (convertView == null) {
			holder = new ActionViewHolder();
			
			convertView = listContainer.inflate(R.layout.my_action_record_item, null);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.my_account_record_arrow);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.list_action_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.list_action_name);
			holder.amountText = (TextView) convertView.findViewById(R.id.list_action_count);
			holder.dateText = (TextView) convertView.findViewById(R.id.list_action_date);
			holder.statusText = (TextView) convertView.findViewById(R.id.list_action_account);
			holder.menuLayout = (LinearLayout) convertView.findViewById(R.id.btn_account_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (ActionViewHolder) convertView.getTag();
		}
		
		// The image entry must be an Integer drawable resource id. There is no Drawable branch
		// here, so any other type fails the cast.
		holder.iconImage.setBackgroundResource((Integer)((Map)listItems.get(position)).get("ListActionImage"));
        holder.titleText.setText((String)((Map)listItems.get(position)).get("ListActionName"));
        holder.amountText.setText((String)((Map)listItems.get(position)).get("ListActionCount"));        
        holder.dateText.setText((String)((Map)listItems.get(position)).get("ListActionDate"));
        holder.statusText.setText((String)((Map)listItems.get(position)).get("ListActionAccount"));
        // Only "是" shows the arrow; other values hide it with GONE. Both branches run, so a
        // recycled row is always reset.
        if(((Map)listItems.get(position)).get("ListActionChecked").equals("是")){
        	holder.arrowImage.setVisibility(View.VISIBLE);
        }else{
        	holder.arrowImage.setVisibility(View.GONE);
        }
        // The listener is replaced on each call, so the position it sends matches the row shown
        // now.
        holder.menuLayout.setOnClickListener(new ActionItemClickListener(position));
		return convertView;
	}
	
	
	public final class ActionViewHolder{
		public ImageView iconImage;
		public TextView titleText;
		public TextView dateText;
		public TextView amountText;
		public TextView statusText;
		public ImageView arrowImage;
		public LinearLayout menuLayout;
	}
	
	/**
	 * Posts what 1 through the adapter's Handler, with arg1 set to the position captured at
	 * construction.
	 */
	public class ActionItemClickListener implements View.OnClickListener {
		int position;
		ActionItemClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			Message mMsg = mHandler.obtainMessage(1);
			mMsg.arg1 = position;
			mHandler.sendMessage(mMsg);
		}
		
	}
}
