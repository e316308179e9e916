/*
 * Feeds a ListView of account record rows from a list of maps keyed ListRecordImage,
 * ListRecordName, ListRecordCount, ListRecordType, ListRecordDate and ListRecordLocked. getView
 * reuses rows through a RecordViewHolder tag and fills the icon and texts. It colors the amount by
 * its sign and shows the arrow only for locked records. A tap on the row's layout sends message 1
 * with the position to the caller's Handler.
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

public class AccountRecordListViewAdapter extends BaseAdapter {

	private LayoutInflater listContainer;// 视图容器
	List listItems;//数据源
	Handler mHandler;
	Activity act;
	
	public AccountRecordListViewAdapter(Context context,List listItems,Handler mHandler) {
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

		RecordViewHolder holder ;
		// Only a new row is inflated and looked up. A reused row keeps stale values until the
		// lines below overwrite them.
		if (convertView == null) {
			holder = new RecordViewHolder();
			
			convertView = listContainer.inflate(R.layout.my_account_record_item, null);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.my_account_record_arrow);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.list_record_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.list_record_name);
			holder.amountText = (TextView) convertView.findViewById(R.id.my_account_record_amount);
			holder.dateText = (TextView) convertView.findViewById(R.id.list_record_type);
			holder.statusText = (TextView) convertView.findViewById(R.id.my_account_record_status);
			holder.menuLayout = (LinearLayout) convertView.findViewById(R.id.btn_account_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		
		// A numeric string form means the entry is an Integer drawable resource id; anything else
		// is cast to Drawable.
		if(AccountUtil.isNumeric(((Map)listItems.get(position)).get("ListRecordImage").toString())){
			holder.iconImage.setBackgroundResource((Integer)((Map)listItems.get(position)).get("ListRecordImage"));
		}else{
			holder.iconImage.setBackgroundDrawable((Drawable)((Map)listItems.get(position)).get("ListRecordImage"));
		}
        holder.titleText.setText((String)((Map)listItems.get(position)).get("ListRecordName"));
        holder.amountText.setText((String)((Map)listItems.get(position)).get("ListRecordCount"));
        // The amount is parsed with AccountUtil.parseAmount. Below zero it shows green, and zero
        // or above shows black. Both branches set the color, so a recycled row loses its old one.
        if(AccountUtil.parseAmount(((Map)listItems.get(position)).get("ListRecordCount").toString()) < 0){
        	holder.amountText.setTextColor(act.getResources().getColor(R.color.text_green));
        }else{
        	holder.amountText.setTextColor(act.getResources().getColor(R.color.text_black));
        }
         
        // The date view shows the ListRecordType value, and the status view shows the
        // ListRecordDate value.
        holder.dateText.setText((String)((Map)listItems.get(position)).get("ListRecordType"));
        holder.statusText.setText((String)((Map)listItems.get(position)).get("ListRecordDate"));
        // Only the exact string "是" shows the arrow. Any other value hides it with GONE, so it
        // takes no space. The value must be present, because equals is called on it.
        if(((Map)listItems.get(position)).get("ListRecordLocked").equals("是")){
        	holder.arrowImage.setVisibility(View.VISIBLE);
        }else{
        	holder.arrowImage.setVisibility(View.GONE);
        }
        // A fresh listener on each call keeps the reported position right for recycled rows.
        holder.menuLayout.setOnClickListener(new RecordItemClickListener(position));
		return convertView;
	}
	
	
	public final class RecordViewHolder{
		public ImageView iconImage;
		public TextView titleText;
		public TextView dateText;
		public TextView amountText;
		public TextView statusText;
		public ImageView arrowImage;
		public LinearLayout menuLayout;
	}
	
	public class RecordItemClickListener implements View.OnClickListener {
		int position;
		RecordItemClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Sends what 1, with arg1 as the row index, to the Handler.
			Message mMsg = mHandler.obtainMessage(1);
			mMsg.arg1 = position;
			mHandler.sendMessage(mMsg);
		}
		
	}
}
