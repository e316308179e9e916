/*
 * Adapts two parallel lists into a two-level expandable list. groups holds one Map per category,
 * and childs holds, at the same index, a List of Maps for that category's items. The list view
 * asks for counts and then calls getGroupView and getChildView for each row, and each call
 * inflates a fresh row from its Map's title and image keys. An image value is used as an Integer
 * resource id when its text is numeric, and otherwise as a Drawable.
 */
package ptool.account.util.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.AccountUtil;

//分类的Adapter  
public class ExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Indexes here must line up with childs: every group position also has to be a valid index
	 * into childs, or getChildrenCount and getChild fail.
	 */
	public List groups;
	private List childs;
	private LayoutInflater inflater;

	public ExpandableAdapter(Context context, LayoutInflater inflater,
			List groups, List childs) {
		this.groups = groups;
		this.childs = childs;
		this.inflater = inflater;
	}

	// 重写ExpandableListAdapter中的各个方法
	public Object getChild(int groupPosition, int childPosition) {
		// 获取子选项的数据
		return ((List) childs.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// 获取子选项的ID
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		String costItemTitle;
		View view;
		ImageView image;
		Map map;
		try {
			// 获取二级节点的数据
			costItemTitle = (String) ((Map) getChild(groupPosition, childPosition))
					.get("costItemTitle");
			// 加载二级节点layout的外观
			view = inflater.inflate(R.layout.detail_tree_subitem, null);
			// 显示二级节点的数据
			((TextView) view.findViewById(R.id.tv_costitem)).setText(costItemTitle);

			// 显示二级节点的图标
			image = (ImageView) view.findViewById(R.id.iv_costitem);

			// An Integer prints as digits and is used as a resource id. Any other value is cast to
			// Drawable, so a missing costItemImage throws and ends in the catch below.
			map = ((Map) getChild(groupPosition, childPosition));

			if (AccountUtil.isNumeric(map.get("costItemImage").toString())) {
				image.setBackgroundResource((Integer) map.get("costItemImage"));
			}else{
				image.setBackgroundDrawable((Drawable) map.get("costItemImage"));
			}
			// Any non-null costItemCheck, whatever its value, marks the item as selected by
			// showing the pick-up icon.
			if (((Map) getChild(groupPosition, childPosition)).get("costItemCheck") != null) {
				// 显示二级节点的图标
				image = (ImageView) view.findViewById(R.id.iv_select);
				image.setImageResource(R.drawable.treepickup);
			}
		} catch (Exception e) {
			// The wrapping exception only adds a prefix to the logged message, and the child row
			// then comes back as null.
			try {
				throw new Exception("Tree error！"+e.getMessage());
			} catch (Exception e1) {
				Log.e("getChildView", e1.getMessage());
			}
			view =null;
		}

		return view;
	}

	public int getChildrenCount(int groupPosition) {
		// 获取某个父选项中子选项的个数
		return ((List) childs.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		// 获取父选项的数据
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		// 获取父选项的数量
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		// 获取父选项的ID
		return groupPosition;
	}

	/**
	 * Unlike the child view, this method catches no failures, so each group Map needs both
	 * costCategoryTitle and costCategoryImage.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 获取父选项的数据
		String costCategoryTitle = ((Map) groups.get(groupPosition)).get(
				"costCategoryTitle").toString();
		// 加载父选项layout的外观
		View view = inflater.inflate(R.layout.detail_tree_item, null);
		// 显示一级父选项的数据
		TextView textView = (TextView) view.findViewById(R.id.tv_costCategory);
		textView.setText(costCategoryTitle);
		// 显示一级父节点的图标
		ImageView imageView = (ImageView) view
				.findViewById(R.id.iv_costCategory);
		final Map map = ((Map) groups.get(groupPosition));
		if (AccountUtil.isNumeric(map.get("costCategoryImage").toString())) {
			imageView.setBackgroundResource((Integer) map.get("costCategoryImage"));
		}else{
			imageView.setBackgroundDrawable((Drawable) map.get("costCategoryImage"));
		}
		
		
		imageView = (ImageView) view.findViewById(R.id.iv_row);
		// 设置组视图的图片
		imageView.setImageResource(R.drawable.tree_list_item_open);
		// The open arrow is set first and replaced when the group is collapsed, so the arrow
		// follows the expanded state on every redraw.
		if (!isExpanded)// 判断isExpanded就可以控制是展开还是关闭
			imageView.setImageResource(R.drawable.tree_list_item_close);
		return view;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
