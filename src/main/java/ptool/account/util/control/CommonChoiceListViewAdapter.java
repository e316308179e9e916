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

/**
 * 选择对话框的列表：每行一个 Map，ListItemImage 为图标（资源 id 或 Drawable），ListItemTitle 为标题，
 * ListItemCheck 不为 null 时是选中标记的资源 id。
 */
public class CommonChoiceListViewAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<? extends Map<String, ?>> listItems;

	public CommonChoiceListViewAdapter(Context context, List<? extends Map<String, ?>> listItems) {
		this.inflater = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_common_choice, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.ListItemImage);
		TextView titleView = (TextView) convertView.findViewById(R.id.ListItemTitle);
		ImageView checkView = (ImageView) convertView.findViewById(R.id.ListItemCheck);
		Map<String, ?> item = listItems.get(position);

		// 图标可以是资源 id，也可以是 Drawable；没有图标时清空，免得复用的行留着旧图标
		Object image = item.get("ListItemImage");
		if (image instanceof Integer) {
			imageView.setImageResource((Integer) image);
		} else if (image instanceof Drawable) {
			imageView.setImageDrawable((Drawable) image);
		} else {
			imageView.setImageDrawable(null);
		}

		Object title = item.get("ListItemTitle");
		titleView.setText(title == null ? "" : title.toString());

		// 选中的行显示对勾
		Object check = item.get("ListItemCheck");
		if (check instanceof Integer) {
			checkView.setImageResource((Integer) check);
			checkView.setVisibility(View.VISIBLE);
		} else {
			checkView.setImageDrawable(null);
			checkView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
