/*
 * Lists the slices of a pie statistic: each row shows an image, a name, the raw StatPie text and a
 * formatted value. Rows are recycled through a StatPieDetailViewHolder stored as the view tag, and
 * every bind rewrites all four views.
 */
package ptool.account.util.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.AccountUtil;

public class StatPieDetailViewAdapter extends BaseAdapter {
  private LayoutInflater listContainer;
  private List listItems;

  public StatPieDetailViewAdapter(Context context, List listItems) {
    listContainer = LayoutInflater.from(context);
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

  public View getView(int position, View convertView, ViewGroup parent) {
    StatPieDetailViewHolder holder = null;
    if (convertView == null) {
      holder = new StatPieDetailViewHolder(this);
      convertView = listContainer.inflate(R.layout.stat_pie_detail_list_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.stat_pie_name);
      holder.valueView = (TextView) convertView.findViewById(R.id.stat_amount);
      holder.pieView = (TextView) convertView.findViewById(R.id.stat_pie);
      holder.imageView = (ImageView) convertView.findViewById(R.id.stat_image);
      convertView.setTag(holder);
    } else {
      holder = (StatPieDetailViewHolder) convertView.getTag();
    }

    // StatImage holds either an Integer resource id or a Drawable. Whether its string form is
    // numeric chooses the branch, so a numeric value must be an Integer for the cast to succeed.
    if(AccountUtil.isNumeric(((Map) listItems.get(position)).get("StatImage").toString())){
      holder.imageView.setBackgroundResource((Integer) ((Map) listItems.get(position)).get(
          "StatImage"));
      }else{
        // The background is set on every bind, which replaces the image left on a recycled row.
        holder.imageView.setBackgroundDrawable((Drawable)((Map) listItems.get(position)).get(
            "StatImage"));
      }

    holder.nameView.setText(((Map) listItems.get(position)).get("StatName").toString());
    // StatPie is displayed as given, while StatValue below goes through formatAmount.
    holder.pieView.setText(((Map) listItems.get(position)).get("StatPie").toString());

    String value = AccountUtil.formatAmount(((Map) listItems.get(position)).get("StatValue").toString());
    holder.valueView.setText(value);

    return convertView;
  }
}
