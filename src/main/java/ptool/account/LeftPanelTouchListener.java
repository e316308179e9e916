/*
 * Starts MainSlideTask with 30 when Main's left layout is touched while its left margin is
 * negative, the same case in which PanelToggleListener passes 30.
 */
package ptool.account;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class LeftPanelTouchListener implements View.OnTouchListener {
	
	final Main main;
	
	LeftPanelTouchListener(Main main){
		this.main = main;
	}

	public boolean onTouch(View v, MotionEvent event) {
		RelativeLayout.LayoutParams localLayoutParams_left = (RelativeLayout.LayoutParams)main.layLeft.getLayoutParams();
		if (localLayoutParams_left.leftMargin < 0) {
			new MainSlideTask(main).execute(new Integer[] { Integer.valueOf(30) });
		}
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
};
