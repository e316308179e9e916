/*
 * Keeps the weekday shown in the day wheel's label in step with the three wheels whenever the day
 * wheel moves.
 */
package ptool.account.util.control;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class DayChangeListener implements OnWheelChangedListener {
	final DatePickerDialog dialog;
	
	DayChangeListener(DatePickerDialog datePicker){
		dialog=datePicker;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar rightDate;
		rightDate = Calendar.getInstance();
		// Rebuilt from the wheel positions in a fresh Calendar; the year index is counted from
		// dialog.calendar's year, as in ConfirmDateClickListener.
		rightDate.set(dialog.yearWheel.getCurrentItem()
				+ dialog.calendar.get(Calendar.YEAR) - 10, dialog.monthWheel
				.getCurrentItem(), dialog.dayWheel.getCurrentItem() + 1);
		dialog.dayWheel.setLabel("日|"+AccountUtil.getWeekDayName(rightDate.get(Calendar.DAY_OF_WEEK)));
	}
}
