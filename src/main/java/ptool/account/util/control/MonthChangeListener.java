/*
 * Resizes the day wheel to the selected month's length and refreshes the weekday label whenever
 * the month wheel moves.
 */
package ptool.account.util.control;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class MonthChangeListener implements OnWheelChangedListener {
	final DatePickerDialog dialog;

	MonthChangeListener(DatePickerDialog datePicker) {
		dialog = datePicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar rightDate;
		rightDate = Calendar.getInstance();
		rightDate.set(dialog.yearWheel.getCurrentItem()
				+ dialog.calendar.get(Calendar.YEAR) - 10, dialog.monthWheel
				.getCurrentItem(), dialog.dayWheel.getCurrentItem() + 1);
		// A day past the new month's end makes the lenient Calendar roll over, so the months
		// differ: day 31 with February picked in a 28-day year gives March 3, and stepping back
		// one month gives February 3 before AccountUtil.adjustDate.
		if (rightDate.get(Calendar.MONTH) != dialog.monthWheel.getCurrentItem()) {
			rightDate.add(Calendar.MONTH, -1);
			rightDate = AccountUtil.adjustDate(rightDate);
			dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, rightDate
					.getActualMaximum(Calendar.DATE), "%02d"));
			
			// The day wheel then selects its last item, the final day of the month rightDate
			// holds.
			dialog.dayWheel.setCurrentItem(rightDate
					.getActualMaximum(Calendar.DATE) - 1);
		} else {
			// When the day still fits, only the wheel's range is rebuilt for the new month's
			// length.
			dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, rightDate
					.getActualMaximum(Calendar.DATE), "%02d"));
		}
		dialog.dayWheel.setLabel("日|"+AccountUtil.getWeekDayName(rightDate.get(Calendar.DAY_OF_WEEK)));
	}
}
