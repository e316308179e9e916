/*
 * Moves the calendar back. It sets the right-in and left-out animations before showPrevious so
 * they apply to this flip, then moves the owner to the previous month.
 */
package ptool.account;

import android.util.Log;
import android.view.View;

/**
 * 上月
 */
class PrevClickListener implements View.OnClickListener {

	final CalendarNote owner;

	PrevClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.flipper.setInAnimation(owner.slideInRight);
		owner.flipper.setOutAnimation(owner.slideOutLeft);
		owner.flipper.showPrevious();
		owner.moveToPrevMonth();
		Log.v("币多-日记本", "btnPrev Clicked!");
	}
}
