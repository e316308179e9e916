/*
 * Sizes Main's sliding layouts once, on a pre-draw pass when real widths exist. The left layout
 * gets the full window width, the right layout starts just past the window's right edge, and the
 * settings list takes the right layout's width.
 */
package ptool.account;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class MeasureLayoutListener implements ViewTreeObserver.OnPreDrawListener {

	final Main main;

	MeasureLayoutListener(Main main){
		this.main = main;
	}

	public boolean onPreDraw() {
		// Because hasMeasured is set at the end, later passes skip all resizing.
		if (!main.hasMeasured) {
			main.window_width = main.getWindowManager().getDefaultDisplay().getWidth();
			// Example: on a 1080 px window with a 300 px right layout, MAX_WIDTH and the list
			// width become 300 and the right layout's left margin becomes 1080.
			main.MAX_WIDTH = main.layRight.getWidth();
			RelativeLayout.LayoutParams localLayoutParams_main = (RelativeLayout.LayoutParams)main.layLeft.getLayoutParams();
			RelativeLayout.LayoutParams localLayoutParams_left = (RelativeLayout.LayoutParams)main.layRight.getLayoutParams();
			ViewGroup.LayoutParams localLayoutParams_list = main.lvSet.getLayoutParams();
			localLayoutParams_main.width = main.window_width;
			main.layLeft.setLayoutParams(localLayoutParams_main);
			localLayoutParams_left.leftMargin = main.window_width;
			main.layRight.setLayoutParams(localLayoutParams_left);
			localLayoutParams_list.width = main.MAX_WIDTH;
			main.lvSet.setLayoutParams(localLayoutParams_list);
			main.hasMeasured = true;
		}
		// Returning true lets every draw proceed.
		return true;
	}
};
