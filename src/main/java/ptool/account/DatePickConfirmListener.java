/*
 * Applies the year and month chosen on two wheels to the calendar screen, then redraws it.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.util.control.WheelView;

class DatePickConfirmListener implements DialogInterface.OnClickListener {

	final CalendarNote owner;
	private final WheelView yearWheel;
	private final WheelView monthWheel;

	DatePickConfirmListener(CalendarNote owner, WheelView yearWheel, WheelView monthWheel) {
		this.owner = owner;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The year wheel is centred on the selected year: index 30 keeps it, 31 adds one year and
		// 0 goes back thirty. The month index is used directly as the zero-based Calendar month,
		// and the day of month is kept.
		owner.selectedDate.set(yearWheel.getCurrentItem()
				+ owner.selectedDate.get(Calendar.YEAR) - 30,
				monthWheel.getCurrentItem(),
				owner.selectedDate.get(Calendar.DAY_OF_MONTH));
		// displayDate is copied from selectedDate so both hold the same day before the grids are
		// redrawn.
		owner.displayDate.setTimeInMillis(owner.selectedDate.getTimeInMillis());
		owner.displayDate.setFirstDayOfWeek(owner.firstDayOfWeek);
		owner.refreshGrids();
		owner.alignToWeekStart();// align to firstDayOfWeek
	}
}
