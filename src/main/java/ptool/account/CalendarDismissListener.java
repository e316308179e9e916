/*
 * Restores Main's middle toolbar icon and tab background to their unpressed images when the
 * calendar popup closes, reversing what CalendarShowListener sets.
 */
package ptool.account;

import android.widget.PopupWindow;

class CalendarDismissListener implements PopupWindow.OnDismissListener {
	
	final Main main;
	
	CalendarDismissListener(Main main){
		this.main = main;
	}

	public void onDismiss() {
		main.imgMiddle.setImageResource(R.drawable.toolbar_plus);
		main.tabCalculator.setBackgroundResource(R.drawable.main_toolbar_middle);	
	}
};
