/*
 * Backs an expandable list of plans. groups holds one map of display fields per plan, and childs
 * is a parallel list where entry i is the List of child maps for group i. Group rows show name,
 * amount, status, type and two images, and their click area opens a popup through
 * PlanPopupOpenListener. Child rows show two dates, content and account name. Both row kinds are
 * inflated fresh on every call and convertView is never reused.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

public class PlanExpandableAdapter extends BaseExpandableListAdapter {

  Activity act;
  Handler mHandler;
  public List groups;
  /**
   * Must stay index-aligned with groups: getChildrenCount and getChild index it with the group
   * position.
   */
  private List childs;

  private LayoutInflater inflater;

  public PlanExpandableAdapter(Context context, LayoutInflater factory, List g, List c, Handler h) {
    this.groups = g;
    this.childs = c;
    mHandler = h;
    inflater = factory;
    act = (Activity) context;
  }

  public Object getChild(int groupPosition, int childPosition) {
    // The group entry is cast to List, so an entry of any other type, or a bad index, throws here.
    return ((List) childs.get(groupPosition)).get(childPosition);
  }

  public long getChildId(int groupPosition, int childPosition) {
    // Child ids are positions within their group, so the same id appears in different groups.
    return childPosition;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    View v = null;
    // Any failure while reading the map or inflating is logged, and null is returned in place of a
    // row.
    try {
      String date =
          (String) ((Map) getChild(groupPosition, childPosition)).get("ListPlanDate");
      String last =
          (String) ((Map) getChild(groupPosition, childPosition)).get("ListPlanLastDate");

      String content =
          (String) ((Map) getChild(groupPosition, childPosition)).get("ListPlanContent");
      String accountName =
          (String) ((Map) getChild(groupPosition, childPosition)).get("ListPlanAccountName");
      v = inflater.inflate(R.layout.list_plan_child, null);

      TextView wDate = (TextView) v.findViewById(R.id.list_plan_date);
      wDate.setText(date);
      TextView wLastDate = (TextView) v.findViewById(R.id.list_plan_last_date);
      wLastDate.setText(last);
      TextView wContent = (TextView) v.findViewById(R.id.list_plan_content);
      wContent.setText(content);
      TextView wAccountName = (TextView) v.findViewById(R.id.list_plan_account_name);
      wAccountName.setText(accountName);

    } catch (Exception ex) {
      Log.e("getChildView", "Tree error！" + ex.getMessage());
      v = null;
    }
    return v;
  }

  public int getChildrenCount(int groupPosition) {
    return ((List) childs.get(groupPosition)).size();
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

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    // Each of these keys must be present: calling toString on a missing value throws, and unlike
    // getChildView nothing catches it here.
    String name =
        ((Map) groups.get(groupPosition)).get("ListPlanName").toString();
    String count =
        ((Map) groups.get(groupPosition)).get("ListPlanCount").toString();
    String status =
        ((Map) groups.get(groupPosition)).get("ListPlanStatus").toString();
    String type =
        ((Map) groups.get(groupPosition)).get("ListPlanType").toString();
    View view = inflater.inflate(R.layout.list_plan, null);
    TextView wname = (TextView) view.findViewById(R.id.list_plan_name);
    wname.setText(name);
    TextView wcount = (TextView) view.findViewById(R.id.list_plan_count);
    // The amount is shown with a currency prefix, so "12.50" becomes " ￥ 12.50".
    wcount.setText(" ￥ " + count);
    TextView wstatus = (TextView) view.findViewById(R.id.list_plan_status);
    wstatus.setText(status);
    TextView wtype = (TextView) view.findViewById(R.id.list_plan_type_flag);
    wtype.setText(type);

    final Map planMap = (Map) groups.get(groupPosition);
    // ListPlanFlag must hold an Integer drawable resource id, because it is unboxed and passed
    // straight to setImageResource.
    int itype = (Integer) planMap.get("ListPlanFlag");
    ImageView iw = (ImageView) view.findViewById(R.id.list_plan_type);
    iw.setImageResource(itype);

    ImageView wImage = (ImageView) view.findViewById(R.id.list_plan_image);
    // a numeric value is a resource id, anything else a Drawable
    if(AccountUtil.isNumeric(planMap.get("ListPlanImage").toString())){
    wImage.setBackgroundResource((Integer) planMap.get("ListPlanImage"));
    }else{
      wImage.setBackgroundDrawable((Drawable)planMap.get("ListPlanImage"));
    }
    
    ImageView icon = (ImageView) view.findViewById(R.id.list_plan_icon);
    // The down arrow is set first and replaced for collapsed groups, so expanded groups show arrow
    // and collapsed ones show right_arrow.
    icon.setImageResource(R.drawable.arrow);
    if (!isExpanded) { 
      icon.setImageResource(R.drawable.right_arrow);
    }

    LinearLayout clickArea = (LinearLayout) view.findViewById(R.id.click_area);
    // A new listener is built for each group row, with the group position fixed at bind time.
    clickArea.setOnClickListener(new PlanPopupOpenListener(this, groupPosition));

    return view;
  }

  public boolean hasStableIds() {
    return true;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
