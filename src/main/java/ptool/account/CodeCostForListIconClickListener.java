/*
 * Opens an ItemListPopup for the tapped row, with the row position and the adapter's handler. The
 * popup goes above the view when it sits more than 200 pixels down the screen and below it
 * otherwise.
 */
package ptool.account;

import android.view.View;

class CodeCostForListIconClickListener implements View.OnClickListener {
	final CodeCostForListAdapter owner;
	private final int position;

	CodeCostForListIconClickListener(CodeCostForListAdapter categoryItemAdapter,
			int position) {
		owner = categoryItemAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// This 200-pixel test is the same one the category icon listener uses.
		if (location[1] > 200) { // 显示位置靠上
			ItemListPopup popup = new ItemListPopup(owner, view,
					position, owner.handler);// 记录当前点击的列表项
			popup.setBackground(owner.owner.getResources().getDrawable(
					R.drawable.popdown_pointer));
			popup.showAbove(
					0,
					0);
		} else { // 显示位置靠下
			ItemListPopup popup = new ItemListPopup(owner, view,
					position, owner.handler);// 记录当前点击的列表项
			popup.setBackground(owner.owner.getResources().getDrawable(
					R.drawable.popup_pointer));
			popup.showBelow(
					0,
					-30);
		}

	}

}
