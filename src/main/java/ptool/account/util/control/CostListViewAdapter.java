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

/**
 * 支出列表：每行一个 Map（ListCostItemImage、ListCostItemName、ListCostCount、ListCostDate、
 * ListCostAccount、ListCostChecked）。点击行内区域弹出选项菜单，选项号和行位置发给 handler。
 */
public class CostListViewAdapter extends BaseAdapter {

	Activity act;
	List<Map<String, Object>> listItems;
	private LayoutInflater listContainer;
	Handler mHandler;

	/**
	 * context must be an Activity, because it is cast to one.
	 */
	public CostListViewAdapter(Context context, List listItems, Handler mHandler) {
		this.listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
		act = (Activity) context;
		this.mHandler = mHandler;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return listItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CostViewHolder holder;
		if (convertView == null) {
			holder = new CostViewHolder();
			convertView = listContainer.inflate(R.layout.cost_list_item, null);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.deleteIcon);
			holder.icon = (ImageView) convertView.findViewById(R.id.listIcon);
			holder.nameView = (TextView) convertView.findViewById(R.id.listName);
			holder.amountView = (TextView) convertView.findViewById(R.id.listAmount);
			holder.dateView = (TextView) convertView.findViewById(R.id.listDate);
			holder.accountView = (TextView) convertView.findViewById(R.id.listTime);
			holder.clickArea = (LinearLayout) convertView.findViewById(R.id.incomeItemMain);
			convertView.setTag(holder);
		} else {
			holder = (CostViewHolder) convertView.getTag();
		}
		Map<String, Object> item = listItems.get(position);
		// 图标是 Drawable（CostDetailDao 给的）或资源 id
		Object image = item.get("ListCostItemImage");
		if (image instanceof Integer) {
			holder.icon.setBackgroundResource((Integer) image);
		} else {
			holder.icon.setBackgroundDrawable((Drawable) image);
		}
		holder.nameView.setText(String.valueOf(item.get("ListCostItemName")));
		holder.amountView.setText(String.valueOf(item.get("ListCostCount")));
		holder.dateView.setText(String.valueOf(item.get("ListCostDate")));
		holder.accountView.setText(String.valueOf(item.get("ListCostAccount")));
		// 已核对（"是"）的行显示标记；两个分支都设置，复用的行不留旧状态
		if ("是".equals(item.get("ListCostChecked"))) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
		}
		holder.clickArea.setOnClickListener(new CostItemClickListener(this, position));
		return convertView;
	}

	/** 一行的控件 */
	static final class CostViewHolder {
		ImageView icon;
		ImageView checkedIcon;
		TextView nameView;
		TextView amountView;
		TextView dateView;
		TextView accountView;
		LinearLayout clickArea;
	}
}
