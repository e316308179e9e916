/*
 * Opens the popup menu for one row when that row's layout is clicked.
 */
package ptool.account;

import android.view.View;

class ItemMenuClickListener implements View.OnClickListener {
	ItemMenuClickListener(IncomeTypeListAdapter incometypelistadapter, int i) {
		this.owner = incometypelistadapter;
		this.position = i;
	}

	final private int position;
	final IncomeTypeListAdapter owner;

	public void onClick(View v) {
		final int[] location = new int[2];
		v.getLocationOnScreen(location);
		// ItemPopupMenu picks its layout with the same 200-pixel check. At y 350 the menu shows
		// above, offset 30, with the up arrow; at y 120 it shows at offset -30 with the down
		// arrow.
		if (location[1] > 200) { // 如果位于底部
			ItemPopupMenu menu = new ItemPopupMenu(this.owner, v, this.position,
					this.owner.handler);

			menu.setArrowDrawable(this.owner.owner.getResources().getDrawable(
					R.drawable.popup_arrow_up));
			menu.showAbove(0, 30);
		} else {
			ItemPopupMenu menu = new ItemPopupMenu(this.owner, v, this.position,
					this.owner.handler);

			menu.setArrowDrawable(this.owner.owner.getResources().getDrawable(
					R.drawable.popup_arrow_down));
			menu.showAt(0, -30);
		}
	}
}
