/*
 * Shows statistic rows from a list of maps: a label, a formatted amount, and an optional unit
 * line. A StatDetailViewHolder stored as the row's tag lets recycled rows skip findViewById, so
 * lookups run only when a row is first inflated.
 */
package ptool.account.util.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.AccountUtil;

public class StatDetailViewAdapter extends BaseAdapter {
  private LayoutInflater listContainer;
  private List listItems;

  public StatDetailViewAdapter(Context context, List listItems) {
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
    StatDetailViewHolder holder = null;
    // Only a brand-new row is inflated and has its views looked up. A recycled row returns its
    // holder from the tag.
    if (convertView == null) {
      holder = new StatDetailViewHolder(this);
      convertView = listContainer.inflate(R.layout.stat_detail_list_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.stat_name);
      holder.amountView = (TextView) convertView.findViewById(R.id.stat_amount);
      holder.dateView = (TextView) convertView.findViewById(R.id.stat_date);
      convertView.setTag(holder);
    } else {
      holder = (StatDetailViewHolder) convertView.getTag();
    }

    holder.nameView.setText(((Map) listItems.get(position)).get("StatFlag").toString());

    String amount = AccountUtil.formatAmount(((Map) listItems.get(position)).get("StatValue").toString());
    // When formatAmount returns exactly "0.00", the amount cell is left blank instead of showing
    // zero.
    if (amount.equals("0.00")) {
      amount = "";
    }
    holder.amountView.setText(amount);

    String unit = ((Map) listItems.get(position)).get("Unit").toString();
    // An empty Unit hides the view with GONE so it takes no space. Visibility is set in both
    // branches because a recycled row may have been hidden earlier.
    if (unit.equals("")) {
      holder.dateView.setVisibility(View.GONE);
    } else {
      holder.dateView.setVisibility(View.VISIBLE);
      holder.dateView.setText(unit);
    }

    return convertView;
  }
}
