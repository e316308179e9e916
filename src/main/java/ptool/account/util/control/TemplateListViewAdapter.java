/*
 * Shows template entries from a list of maps, each giving an image, title, count, account name and
 * type name. Rows are recycled through a TemplateListViewHolder kept in the view tag. Each bind
 * attaches a TemplateItemClickListener to the row's click area, carrying the position being shown.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

public class TemplateListViewAdapter extends BaseAdapter {

  private LayoutInflater listContainer;
  private List listItems;
  Activity act;
  Handler mHandler;

  /**
   * The context is cast to Activity, so passing any other Context throws ClassCastException.
   */
  public TemplateListViewAdapter(Context context, List listItems, Handler h) {
    listContainer = LayoutInflater.from(context);
    this.listItems = listItems;
    act = (Activity) context;
    mHandler = h;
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

  public View getView(int position, View convertView, ViewGroup parent) {
    TemplateListViewHolder holder = null;
    if (convertView == null) {
      holder = new TemplateListViewHolder(this);
      convertView = listContainer.inflate(R.layout.template_listitem, null);
      holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
      holder.titleView = (TextView) convertView.findViewById(R.id.list_item_title);
      holder.countView = (TextView) convertView.findViewById(R.id.list_item_count);
      holder.accountNameView = (TextView) convertView.findViewById(R.id.account_name);
      holder.typeNameView = (TextView) convertView.findViewById(R.id.account_type_flag);
      holder.clickArea = (LinearLayout)convertView.findViewById(R.id.click_area);   
      
      convertView.setTag(holder);
    } else {
      holder = (TemplateListViewHolder) convertView.getTag();
    }

    // A numeric string form means the value is an Integer resource id; any other value is cast to
    // Drawable.
    if(AccountUtil.isNumeric(((Map) listItems.get(position)).get("ListItemImage").toString())){
    holder.imageView.setBackgroundResource((Integer) ((Map) listItems.get(position)).get(
        "ListItemImage"));
    }else{
      holder.imageView.setBackgroundDrawable((Drawable)((Map) listItems.get(position)).get(
          "ListItemImage"));
    }
    
    // These values are cast to String, so these keys must hold strings; a number stored under them
    // would throw ClassCastException.
    holder.titleView.setText((String)((Map) listItems.get(position)).get("ListItemTitle"));
    holder.countView.setText((String)((Map) listItems.get(position)).get("ListItemCount"));
    holder.accountNameView.setText((String)((Map) listItems.get(position)).get(
        "ListItemAccountName"));
    holder.typeNameView.setText((String)((Map) listItems.get(position)).get("ListItemTypeName"));
    // A fresh listener is set on every bind and replaces the one from the row's previous position,
    // so a click acts on the item currently shown.
    holder.clickArea.setOnClickListener(new TemplateItemClickListener(this,position));

    return convertView;
  }
}
