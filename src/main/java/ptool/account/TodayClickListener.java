/*
 * Resets the calendar to today, redraws the grids, then aligns to the first day of the week. This
 * is the same redraw-then-align order the date picker confirm uses.
 */
package ptool.account;

import android.util.Log;
import android.view.View;

/**
 * 返回当前月
 */
class TodayClickListener implements View.OnClickListener {

	final CalendarNote owner;

	TodayClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetToToday();// reset to today
		owner.refreshGrids();// refresh
		owner.alignToWeekStart();
		Log.v("币多-日记本", "btnToday Clicked!");
	}
}
