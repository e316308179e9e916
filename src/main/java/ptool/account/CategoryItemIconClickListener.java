/*
 * Opens the category icon popup for one row, above the tapped view when the view sits more than
 * 200 pixels down the screen and below it otherwise.
 */
package ptool.account;

import android.view.View;

class CategoryItemIconClickListener implements View.OnClickListener {
	final CategoryItemAdapter owner;
	private final int position;

	CategoryItemIconClickListener(CategoryItemAdapter categoryItemAdapter,
			int position) {
		owner = categoryItemAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Both branches build the same popup; only the pointer drawable and the placement differ.
		if (location[1] > 200) { // 显示位置靠上
			CategoryIconPopup popup = new CategoryIconPopup(owner, view,
					position, owner.handler);// 记录当前点击的列表项
			popup.setBackground(owner.owner.getResources().getDrawable(
					R.drawable.popdown_pointer));
			popup.showAbove(
					0,
					0);
		} else { // 显示位置靠下
			CategoryIconPopup popup = new CategoryIconPopup(owner, view,
					position, owner.handler);// 记录当前点击的列表项
			popup.setBackground(owner.owner.getResources().getDrawable(
					R.drawable.popup_pointer));
			popup.showBelow(
					0,
					-30);
		}

	}

}
