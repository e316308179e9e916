/*
 * Shows Main's calendar popup on click and switches the middle toolbar icon and tab background to
 * their pressed images; CalendarDismissListener switches them back.
 */
package ptool.account;

import android.view.Gravity;
import android.view.View;

class  CalendarShowListener implements android.view.View.OnClickListener {
	
	final Main main;
	
	CalendarShowListener(Main main){
		this.main = main;
	}

	public void onClick(View v) {
		main.imgMiddle.setImageResource(R.drawable.toolbar_plusback);
		main.calWindow.setAnimationStyle(R.style.CalendarPopupAnimation);
		// Anchored at the bottom centre of the mainleft view and lifted by 50 times the screen
		// density; for example, a density of 2.0 gives 100 pixels.
		main.calWindow.showAtLocation((View) main.findViewById(R.id.mainleft), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, (int)(50.0*main.app.density()));
		main.tabCalculator.setBackgroundResource(R.drawable.main_toolbar_middle_pressed);
	}
};
