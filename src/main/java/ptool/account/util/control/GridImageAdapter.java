/*
 * Backs a grid of icon tiles, each a Map holding ItemText and an Integer resource id under
 * ItemImage. getView fills a reused or newly inflated grid_item cell, and exchange swaps two tiles
 * and tells the grid to redraw.
 */
package ptool.account.util.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.R;

public class GridImageAdapter extends BaseAdapter {
	private List list = new ArrayList();
	private LayoutInflater inflater;

	public GridImageAdapter(Context context, List list) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public void exchange(int a, int b) {
		// Position 0 never moves, because any swap involving it is ignored. The two indexes are
		// ordered so that a is the larger one: exchange(2, 5) copies item 5 into slot 2 and item 2
		// into slot 5.
		if (!(a == 0 || b == 0)) {
			if (a <= b) {
				int c = a;
				a = b;
				b = c;
			}

			Map sourceMap = this.getItem(a);
			Map destMap = this.getItem(b);
			System.out.println(b + "========" + a);
			// The new maps carry only ItemImage and ItemText, so any other keys in the swapped
			// items are dropped.
			Map temp = new HashMap();
			temp.put("ItemImage", sourceMap.get("ItemImage"));
			temp.put("ItemText", sourceMap.get("ItemText"));
			this.list.set(b, temp);

			Map temp2 = new HashMap();
			temp2.put("ItemImage", destMap.get("ItemImage"));
			temp2.put("ItemText", destMap.get("ItemText"));
			this.list.set(a, temp2);

			this.notifyDataSetChanged();
		}
	}

	public int getCount() {
		return list.size();
	}

	@Override
	public Map getItem(int position) {
		return (Map) list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, null);
		}
		try {
			TextView tv = (TextView) convertView.findViewById(R.id.tv);
			tv.setText(((Map) list.get(position)).get("ItemText").toString());
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
			iv.setBackgroundResource((Integer) ((Map) list.get(position))
					.get("ItemImage"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
