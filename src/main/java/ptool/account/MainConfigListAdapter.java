/*
 * Draws each config row from the activity's shared lists. The text comes from names at the row
 * position. order maps that position to an index in keys, and the resulting key selects both the
 * icon in iconResMap and the select or aselect marker from visibleMap.
 */
package ptool.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class MainConfigListAdapter extends ArrayAdapter<String> {
	final MainConfig configActivity;

	MainConfigListAdapter(MainConfig activity) {
		super(activity, R.layout.customized_list_item, activity.names);
		configActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = configActivity.getLayoutInflater().inflate(
					R.layout.customized_list_item, parent, false);
		}

		TextView txt = (TextView) convertView.findViewById(R.id.txtview_list);
		txt.setText(configActivity.names.get(position));

		ImageView img = (ImageView) convertView.findViewById(R.id.imgview_list);
		img.setBackgroundResource(configActivity.iconResMap
				.get(configActivity.keys.get(configActivity.order.get(position))));

		img = (ImageView) convertView.findViewById(R.id.imgview_arrow);

		// Every key reached here needs entries in both maps, because a null icon id or a null
		// Boolean would throw on unboxing.
		if (configActivity.visibleMap.get(configActivity.keys.get(configActivity.order
				.get(position)))) {
			img.setImageResource(R.drawable.select);
		} else {
			img.setImageResource(R.drawable.aselect);
		}

		return convertView;
	}
}
