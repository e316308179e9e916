/*
 * Closes Main's calendar popup when a touch lands outside it.
 */
package ptool.account;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {
	
	final Main main;
	
	CalendarTouchListener(Main main){
		this.main = main;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Only outside touches are consumed; returning false for every other event leaves it to
		// normal handling.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			main.calWindow.dismiss();
			return true;
		}
		return false;
	}
};
