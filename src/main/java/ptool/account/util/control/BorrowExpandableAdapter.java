/*
 * Backs an ExpandableListView of loans. Each group map describes a loan: name, amount, date, note,
 * icon and a checked flag. The child list at the same index holds that loan's repayment maps.
 * Groups show a link mark when checked and an up/down indicator. Children hide their account and
 * type fields when no repayment exists, and the last child gets its own background. Rows are
 * inflated anew on each call, and no click handling is attached here.
 */
package ptool.account.util.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.AccountUtil;

public class BorrowExpandableAdapter extends BaseExpandableListAdapter {

	public List groups;
	/**
	 * Parallel to groups: element i is the List of repayment maps for group i.
	 */
	private List childs;
	private LayoutInflater inflater;// 视图容器
	
	public BorrowExpandableAdapter(Context context,LayoutInflater inflater, List groups, List childs){
		this.groups = groups;
		this.childs = childs;
		this.inflater = inflater;
	}
	
	public Object getChild(int groupPosition, int childPosition) {
		return ((List)childs.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A missing key or a value of another type throws inside the try. The error is logged and
		// null is returned.
		try{
			String back_date = (String)((Map)getChild(groupPosition,childPosition)).get("ListBorrowBackDate");
			String back_count = (String)((Map)getChild(groupPosition,childPosition)).get("ListBorrowBackCount");
			String back_account = (String)((Map)getChild(groupPosition,childPosition)).get("ListBorrowBackAccount");
			String back_type = (String)((Map)getChild(groupPosition,childPosition)).get("ListBorrowBackType");
			String back_index = (String)((Map)getChild(groupPosition,childPosition)).get("ListBorrowBackIndex");
			
			View view = inflater.inflate(R.layout.my_borrow_back_item, null);
			
			TextView date = (TextView)view.findViewById(R.id.list_borrow_back_date);
			date.setText(back_date);
			
			TextView count = (TextView)view.findViewById(R.id.list_borrow_back_count);
			count.setText(" ￥ " + back_count);
			
			TextView account = (TextView)view.findViewById(R.id.list_borrow_back_account);
			account.setText(back_account);
			
			TextView type = (TextView)view.findViewById(R.id.list_borrow_back_type);
			type.setText(back_type);
			
			TextView index = (TextView)view.findViewById(R.id.list_borrow_back_index);
			index.setText(back_index);
			// When the date field holds "尚未还款" (not yet repaid), type and account are hidden with
			// GONE, so the row shows only date, amount and index. Otherwise both are made visible
			// again.
			if(back_date.equals("尚未还款")){
				type.setVisibility(View.GONE);
				account.setVisibility(View.GONE);
			}else{
				type.setVisibility(View.VISIBLE);
				account.setVisibility(View.VISIBLE);
			}
			
			RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.list_borrow_back_item_layout);
			// The last child of a group gets the closing background; this is index
			// getChildrenCount - 1, e.g. 2 in a group of three. The others get the plain item
			// background.
			if(childPosition == (getChildrenCount(groupPosition)-1)){
				layout.setBackgroundResource(R.drawable.my_receivable_last_item_background);
			}else{
				layout.setBackgroundResource(R.drawable.my_receivable_item_background);
			}
			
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
		// Each of these keys must be present in the group map, because toString is called on the
		// value.
		String borrow_name = ((Map)groups.get(groupPosition)).get("ListBorrowName").toString();
		String borrow_count = ((Map)groups.get(groupPosition)).get("ListBorrowCount").toString();
		String borrow_date = ((Map)groups.get(groupPosition)).get("ListBorrowDate").toString();
		String borrow_mark = ((Map)groups.get(groupPosition)).get("ListBorrowMark").toString();
		View view = inflater.inflate(R.layout.my_borrow_borrow_item, null);
		TextView name = (TextView)view.findViewById(R.id.list_borrow_borrow_name);
		name.setText(borrow_name);
		TextView count = (TextView)view.findViewById(R.id.list_borrow_borrow_count);
		count.setText(" ￥ " + borrow_count);
		TextView date = (TextView)view.findViewById(R.id.list_borrow_borrow_date);
		date.setText(borrow_date);
		TextView mark = (TextView)view.findViewById(R.id.list_borrow_borrow_mark);
		mark.setText(borrow_mark);
		ImageView link = (ImageView)view.findViewById(R.id.my_borrow_link_image);
		// The link mark shows only for the exact value "是".
		if(((Map)groups.get(groupPosition)).get("ListBorrowChecked").equals("是")){
			link.setVisibility(View.VISIBLE);
		}else{
			link.setVisibility(View.GONE);
		}
		ImageView icon = (ImageView)view.findViewById(R.id.list_borrow_image);
		Map data = (Map) groups.get(groupPosition);
		// A numeric string form means an Integer resource id; otherwise the entry is cast to
		// Drawable.
		if(AccountUtil.isNumeric(data.get("ListBorrowImage").toString())){
			icon.setBackgroundResource((Integer) data.get("ListBorrowImage"));
		}else{
			icon.setBackgroundDrawable((Drawable)data.get("ListBorrowImage"));
		}
		ImageView img = (ImageView)view.findViewById(R.id.my_agency_group_image);
		// Shows the up arrow for an expanded group and the down arrow for a collapsed one.
		img.setImageResource(R.drawable.group_up);
		if(!isExpanded){
			img.setImageResource(R.drawable.group_down);
		}
		return view;
	}
	
	
	/**
	 * Ids are the positions themselves.
	 */
	@Override

	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
