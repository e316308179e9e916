/*
 * Moves the calendar forward. It sets the left-in and right-out animations before showNext so they
 * apply to this flip, then moves the owner to the next month.
 */
package ptool.account;

import android.util.Log;
import android.view.View;

/**
 * 下月
 */
class NextClickListener implements View.OnClickListener {

	final CalendarNote owner;

	NextClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.flipper.setInAnimation(owner.slideInLeft);
		owner.flipper.setOutAnimation(owner.slideOutRight);
		owner.flipper.showNext();
		owner.moveToNextMonth();
		Log.v("币多-日记本", "btnNext Clicked!");
	}
}
