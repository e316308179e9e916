/*
 * Click handler fixed to one plan list position. It opens a PlanItemPopup anchored at the clicked
 * view and sharing the adapter's handler, so a menu choice reaches that handler with this
 * position.
 */
package ptool.account.util.control;

import android.view.View;
import ptool.account.R;

class PlanPopupOpenListener implements android.view.View.OnClickListener {
	final PlanExpandableAdapter adapter;
	private final int position;

	/**
	 * 设置某个账目列表item的事件监听器
	 * 
	 * @param pos
	 */
	PlanPopupOpenListener(final PlanExpandableAdapter owner, final int pos) {
		adapter = owner;
		position = pos;
	}

	/**
	 * 事件处理的过程
	 */
	@Override
	public void onClick(final View btn) {
		final int[] location = new int[2];
		
		btn.getLocationOnScreen(location);
		// the popup background and placement depend on the anchor's vertical position
		if(location[1] > 200)
		{
			// Lower than 200 pixels, such as y = 450: uses the up background and is shown above
			// with zero offsets.
			final PlanItemPopup popup = new PlanItemPopup(btn, position,
					adapter.mHandler);
			popup.setPopupBackground(adapter.act.getResources().getDrawable(
					R.drawable.popup_window_up));
			popup.showAbove(0, 0);
		}
		else
		{
			// Near the top: uses the down background and is shown below with offsets 0 and -30.
			final PlanItemPopup popup = new PlanItemPopup(
					btn, position, adapter.mHandler);
			popup.setPopupBackground(adapter.act.getResources().getDrawable(
					R.drawable.popup_window_dowm));
			popup.showBelow(0, -30);
		}
	}


}
