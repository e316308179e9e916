/*
 * Renders each category row. The name comes from categoryNames at the row's position, and the icon
 * comes from categories at the index that order holds for that position. The lists must stay
 * aligned row by row, and the move and remove callbacks keep them that way.
 */
package ptool.account;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import ptool.account.util.AccountUtil;

class CategoryItemAdapter extends ArrayAdapter {
	final CodeCostCategoryList owner;
	Handler handler;

	CategoryItemAdapter(CodeCostCategoryList context, Handler handler) {
		super(context, R.layout.icon_list_item, context.categoryNames);
		owner = context;
		this.handler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = owner.getLayoutInflater();
			convertView = inflater.inflate(R.layout.icon_list_item, parent,
					false);
		}
		TextView categoryText = (TextView) convertView
				.findViewById(R.id.ItemText);
		// 显示费用分类名称
		categoryText.setText((String) owner.categoryNames.get(position));

		ImageView iconImage = (ImageView) convertView
				.findViewById(R.id.CategoryImage);
		// 显示图标
		if (AccountUtil.isNumeric(((Map) owner.categories
				.get((int) owner.order.get(position))).get("ListItemImage").toString())) {
			iconImage
					.setBackgroundResource((Integer) (((Map) owner.categories
							.get((int) owner.order.get(position))).get("ListItemImage")));
		} else {
			// The params object is taken from the first drawable-backed row and then shared by all
			// such rows; at density 2.0 it becomes 92 by 92 pixels.
			if (owner.layoutParams == null) {
				owner.layoutParams = iconImage.getLayoutParams();
				owner.layoutParams.height = (int) (46.0 * owner.appConfig.getDensity());
				owner.layoutParams.width = (int) (46.0 * owner.appConfig.getDensity());
			}
			iconImage.setLayoutParams(owner.layoutParams);
			iconImage
					.setBackgroundDrawable((Drawable) (((Map) owner.categories
							.get((int) owner.order.get(position))).get("ListItemImage")));
		}
		LinearLayout categoryContainer = (LinearLayout) convertView
				.findViewById(R.id.BackgroundBox);
		// A new listener is bound on every call because a recycled view would otherwise keep an
		// earlier row's position.
		categoryContainer
				.setOnClickListener(new CategoryItemIconClickListener(this,
						position));
		return convertView;
	}
}
