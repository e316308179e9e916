/*
 * Shows tickler entries from a list of maps, each giving an image, title, type, content and date.
 * Rows are recycled through a TicklerListViewHolder stored as the view tag, so view lookups happen
 * once per inflated row. Each bind rewrites every field and attaches a TicklerItemClickListener
 * for the current position.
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

public class TicklerListViewAdapter extends BaseAdapter {

  private LayoutInflater listContainer;
  private List listItems;
  Activity act;
  Handler mHandler;

  /**
   * The context must be an Activity, because it is cast directly.
   */
  public TicklerListViewAdapter(Context context, List listItems, Handler h) {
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
    TicklerListViewHolder holder = null;
    if (convertView == null) {
      holder = new TicklerListViewHolder(this);
      convertView = listContainer.inflate(R.layout.tickler_listitem, null);
      holder.imageView = (ImageView) convertView.findViewById(R.id.tickler_list_item_image);
      holder.titleView = (TextView) convertView.findViewById(R.id.tickler_list_item_title);
      holder.typeView = (TextView) convertView.findViewById(R.id.tickler_list_item_type_name);
      holder.contentView = (TextView) convertView.findViewById(R.id.tickler_list_item_content);
      holder.dateView = (TextView) convertView.findViewById(R.id.tickler_list_item_date);
      holder.clickArea = (LinearLayout)convertView.findViewById(R.id.click_area);   

      convertView.setTag(holder);
    } else {
      holder = (TicklerListViewHolder) convertView.getTag();
    }

    // ListTicklerImage is either an Integer resource id, chosen when its string form is numeric,
    // or a Drawable for anything else.
    if (AccountUtil.isNumeric(((Map) listItems.get(position)).get("ListTicklerImage")
        .toString())) {
      holder.imageView.setBackgroundResource((Integer) ((Map) listItems.get(position))
          .get("ListTicklerImage"));
    } else {
      holder.imageView.setBackgroundDrawable((Drawable) ((Map) listItems
          .get(position)).get("ListTicklerImage"));
    }

    // Each text value is cast to String, so these keys must not hold other types.
    holder.titleView.setText((String) ((Map) listItems.get(position)).get(
        "ListTicklerTitle"));
    holder.typeView.setText((String) ((Map) listItems.get(position)).get(
        "ListTicklerType"));
    holder.contentView.setText((String) ((Map) listItems.get(position)).get(
        "ListTicklerContent"));
    holder.dateView.setText((String) ((Map) listItems.get(position)).get(
        "ListTicklerDate"));
    // The listener is replaced on every bind, so a recycled row never keeps the position of the
    // item it showed before.
    holder.clickArea.setOnClickListener(new TicklerItemClickListener(this,position));

    return convertView;
  }
}
