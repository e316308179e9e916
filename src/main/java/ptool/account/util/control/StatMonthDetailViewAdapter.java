/*
 * Shows monthly statistic rows, each with a label, formatted cost, income and remaining amounts,
 * and an optional unit line. Rows are recycled through a StatMonthDetailViewHolder kept in the
 * view tag, so lookups happen only on first inflation and each bind overwrites all five fields.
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

public class StatMonthDetailViewAdapter extends BaseAdapter {
  private LayoutInflater listContainer;
  private List listItems;

  public StatMonthDetailViewAdapter(Context context, List listItems) {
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
    StatMonthDetailViewHolder holder = null;
    // The holder is built and tagged only for a newly inflated row. Recycled rows reuse it through
    // getTag.
    if (convertView == null) {
      holder = new StatMonthDetailViewHolder(this);
      convertView = listContainer.inflate(R.layout.stat_month_detail_list_item, null);
      holder.flagView = (TextView) convertView.findViewById(R.id.stat_name);
      holder.costView = (TextView) convertView.findViewById(R.id.stat_cost_amount);
      holder.incomeView = (TextView) convertView.findViewById(R.id.stat_income_amount);
      holder.remainView = (TextView) convertView.findViewById(R.id.stat_remain_amount);
      holder.unitView = (TextView) convertView.findViewById(R.id.stat_date);
      convertView.setTag(holder);
    } else {
      holder = (StatMonthDetailViewHolder) convertView.getTag();
    }

    holder.flagView.setText(((Map) listItems.get(position)).get("StatFlag").toString());

    // StatCost, StatIncome and StatRemain must all be present, because toString on a missing value
    // throws. Unlike StatDetailViewAdapter, zero amounts are shown as formatted rather than
    // blanked.
    String cost = AccountUtil.formatAmount(((Map) listItems.get(position)).get("StatCost").toString());
    holder.costView.setText(cost);

    String income = AccountUtil.formatAmount(((Map) listItems.get(position)).get("StatIncome").toString());
    holder.incomeView.setText(income);

    String remain = AccountUtil.formatAmount(((Map) listItems.get(position)).get("StatRemain").toString());
    holder.remainView.setText(remain);

    String unit = ((Map) listItems.get(position)).get("Unit").toString();
    // Visibility is reset both ways, since the recycled row may still carry GONE or VISIBLE from
    // its previous item.
    if (unit.equals("")) {
      holder.unitView.setVisibility(View.GONE);
    } else {
      holder.unitView.setVisibility(View.VISIBLE);
      holder.unitView.setText(unit);
    }

    return convertView;
  }
}
