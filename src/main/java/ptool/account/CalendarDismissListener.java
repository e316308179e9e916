package ptool.account;

import android.widget.PopupWindow;

class CalendarDismissListener implements PopupWindow.OnDismissListener {
	
	final Main main;
	
	CalendarDismissListener(Main main){
		this.main = main;
	}

	/**
	 * Restores the middle icon and tab background that were changed when the calendar opened.
	 */
	public void onDismiss() {
		main.imgMiddle.setImageResource(2130837770);
		main.tabCalculator.setBackgroundResource(2130837677);	
	}
};
