/*
 * Backs an ExpandableListView of agencies. groups is a list of maps, one per agency, and childs is
 * a list parallel to it whose entry at each group index holds that group's child maps. Group rows
 * show a name, remaining amount, date, icon and an up/down indicator, and open the agency menu on
 * tap. Child rows show a date and four cost figures. Every row is inflated afresh, ignoring
 * convertView, and ids are plain positions.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.AccountUtil;

public class AgencyExpandableAdapter extends BaseExpandableListAdapter {

	public List groups;
	/**
	 * Indexed by group position, and each element is a List of Maps. childs must have at least as
	 * many entries as groups.
	 */
	private List childs;
	private LayoutInflater inflater;
	Handler mHandler;
	Activity act;
	
	public AgencyExpandableAdapter(Context context,LayoutInflater inflater, List groups, List childs,Handler mHandler){
		this.groups = groups;
		this.childs = childs;
		this.mHandler = mHandler;
		this.inflater = inflater;
		this.act = (Activity)context;
	}
	
	public Object getChild(int groupPosition, int childPosition) {
		return ((List)childs.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try{
			// Every key read here must be present. A missing cost leads to a NullPointerException
			// on equals, which the catch below logs before returning a null view.
			String value_date = (String)((Map)getChild(groupPosition,childPosition)).get("ListAgencyDateLong");
			
			String average_cost = (String)((Map)getChild(groupPosition,childPosition)).get("ListAverageCost");
			// The placeholder "空" is shown as is. Any other value gets the currency prefix, so
			// "12.5" becomes " ￥ 12.5".
			if(!average_cost.equals("空")){
				average_cost = " ￥ " + average_cost;
			}
			String mini_cost = (String)((Map)getChild(groupPosition,childPosition)).get("ListMiniCost");
			if(!mini_cost.equals("空")){
				mini_cost = " ￥ " + mini_cost;
			}
			String average_month_cost = (String)((Map)getChild(groupPosition,childPosition)).get("ListAverageMonthCost");
			if(!average_month_cost.equals("空")){
				average_month_cost = " ￥ " + average_month_cost;
			}
			String mini_month_cost = (String)((Map)getChild(groupPosition,childPosition)).get("ListMiniMonthCost");
			if(!mini_month_cost.equals("空")){
				mini_month_cost = " ￥ " + mini_month_cost;
			}
			// A new view is inflated on every call; convertView is never reused.
			View view = inflater.inflate(R.layout.my_agency_child_item, null);
			TextView date = (TextView)view.findViewById(R.id.my_agency_child_date);
			date.setText(value_date);
			TextView average = (TextView)view.findViewById(R.id.my_agency_child_average_amount);
			average.setText(average_cost);
			TextView min = (TextView)view.findViewById(R.id.my_agency_child_min_amount);
			min.setText(mini_cost);
			TextView month_average = (TextView)view.findViewById(R.id.my_agency_child_month_average_amount);
			month_average.setText(average_month_cost);
			TextView month_min = (TextView)view.findViewById(R.id.my_agency_child_month_min_amount);
			month_min.setText(mini_month_cost);
			return view;
		}catch(Exception e){
			Log.e("getChildView", "Tree error！" + e.getMessage());
		}
		return null;
	}

	public int getChildrenCount(int groupPosition) {
		return ((List)childs.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String agency_name = ((Map)groups.get(groupPosition)).get("ListAgencyName").toString();
		String remain_cost = ((Map)groups.get(groupPosition)).get("ListAgencyRemain").toString();
		String successful_date = ((Map)groups.get(groupPosition)).get("ListAgencyDate").toString();
		View view = inflater.inflate(R.layout.my_agency_group_item, null);
		TextView agency_text = (TextView)view.findViewById(R.id.list_agency_name);
		agency_text.setText(agency_name);
		TextView remain_text = (TextView)view.findViewById(R.id.list_agency_amount);
		remain_text.setText(" ￥ " + remain_cost);
		TextView success_text = (TextView)view.findViewById(R.id.list_agency_date);
		success_text.setText(successful_date);
		ImageView icon = (ImageView)view.findViewById(R.id.list_agency_image);
		Map data = (Map) groups.get(groupPosition);
		// An image stored as a numeric value is used as a resource id, and anything else as a
		// Drawable.
		if(AccountUtil.isNumeric(data.get("ListAgencyImage").toString())){
			icon.setBackgroundResource((Integer) data.get("ListAgencyImage"));
		}else{
			icon.setBackgroundDrawable((Drawable)data.get("ListAgencyImage"));
		}
		ImageView img = (ImageView)view.findViewById(R.id.my_agency_group_image);
		// Starts with the up arrow and switches to the down arrow when the group is collapsed.
		img.setImageResource(R.drawable.group_up);
		if(!isExpanded){
			img.setImageResource(R.drawable.group_down);
		}
		LinearLayout agency_item_layout = (LinearLayout)view.findViewById(R.id.btn_account_layout);
		// Tapping the item layout opens the agency popup menu for this group. The package class is
		// named in full, because the inner AgencyItemClickListener below would shadow it.
		agency_item_layout.setOnClickListener(new ptool.account.util.control.AgencyItemClickListener(this, groupPosition));
		return view;
	}
	
	
	/**
	 * Ids come straight from positions, so an id stays tied to an item only while the lists keep
	 * their order.
	 */
	@Override

	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	/**
	 * Posts what 1 through mHandler, with arg1 set to the captured group position.
	 */
	public class AgencyItemClickListener implements View.OnClickListener {
		int position;
		AgencyItemClickListener(int position){
			this.position = position;
		}
	
		public void onClick(View v) {
			Message mMsg = mHandler.obtainMessage(1);
			mMsg.arg1 = position;
			mHandler.sendMessage(mMsg);
		}

	}

}
