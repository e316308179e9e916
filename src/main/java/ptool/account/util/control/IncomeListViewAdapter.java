/*
 * Binds income records, one Map per row, into activity_income_item rows of a list. getView reuses
 * each row's IncomeViewHolder through the view tag, fills the icon, name, amount, date and account
 * fields, and shows or hides the delete icon from the checked flag. It then attaches an
 * IncomeItemClickListener for that row's position. The context must be an Activity, because the
 * constructor casts it.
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

public class IncomeListViewAdapter extends BaseAdapter {

	Activity act;
	List<Map<String, Object>> listItems;
	private LayoutInflater listContainer;
	Handler mHandler;

	public IncomeListViewAdapter(Context context, List listItems,
			Handler mHandler) {
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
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

	public View getView(int position, View convertView, final ViewGroup parent) {

		IncomeViewHolder viewholder = null;

		// A new row caches its child views in a holder stored as the view's tag. Recycled rows
		// read the holder back and skip the findViewById lookups.
		if (convertView == null) {

			viewholder = new IncomeViewHolder(this);
			// 获取列表项布局文件的视图
			convertView = listContainer
					.inflate(R.layout.activity_income_item, null);
			// 获取控件对象

			viewholder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.deleteIcon);
			viewholder.icon = (ImageView) convertView
					.findViewById(R.id.listIcon);
			viewholder.nameView = (TextView) convertView
					.findViewById(R.id.listName);
			viewholder.amountView = (TextView) convertView
					.findViewById(R.id.listAmount);
			viewholder.dateView = (TextView) convertView
					.findViewById(R.id.listDate);
			viewholder.timeView = (TextView) convertView
					.findViewById(R.id.listTime);
			// 获取布局控件
			viewholder.editLayout = (LinearLayout) convertView
					.findViewById(R.id.incomeItemMain);
			// 设置控件集到convertView
			convertView.setTag(viewholder);
		} else {
			viewholder = (IncomeViewHolder) convertView.getTag();
		}
		// An Integer prints as digits and is used as a resource id. Any other value is treated as
		// a Drawable.
		if (AccountUtil.isNumeric((((Map) listItems.get(position)).get(
				"ListIncomeItemImage").toString())))
			viewholder.icon.setBackgroundResource((Integer) ((Map) listItems
					.get(position)).get("ListIncomeItemImage"));
		else
			viewholder.icon.setBackgroundDrawable((Drawable) ((Map) listItems
					.get(position)).get("ListIncomeItemImage"));

		viewholder.nameView.setText((String) ((Map) listItems.get(position))
				.get("ListIncomeItemName"));
		viewholder.amountView.setText((String) ((Map) listItems.get(position))
				.get("ListIncomeCount"));
		viewholder.dateView.setText((String) ((Map) listItems.get(position))
				.get("ListIncomeDate"));
		// The account value is shown in the view named timeView.
		viewholder.timeView.setText((String) ((Map) listItems.get(position))
				.get("ListIncomeAccount"));

		// ListIncomeChecked must be present, and only a value equal to the fixed marker string
		// shows the delete icon. Both branches set the visibility because a recycled row may still
		// hold the other state.
		if (((Map) listItems.get(position)).get("ListIncomeChecked").equals(
				"\u662f")) {
			viewholder.deleteIcon.setVisibility(View.VISIBLE);
		} else
		{
			viewholder.deleteIcon.setVisibility(View.GONE);
		}
		// 设置监听
		viewholder.editLayout.setOnClickListener(new IncomeItemClickListener(this,
				position));

		// The listener set just above is replaced on every bind, so a recycled row reports its
		// current position rather than the one it was first built for.
		return convertView;
	}
}
