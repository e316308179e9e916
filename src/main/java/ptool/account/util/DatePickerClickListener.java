/*
 * Confirms the date picker: it reads the year, month and day wheels into the shared
 * PickerHelper.calendar, then shows that date in PickerHelper.dateDisplay as year年month月day日.
 */
package ptool.account.util;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.util.control.WheelView;

class DatePickerClickListener implements DialogInterface.OnClickListener {

	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	DatePickerClickListener(WheelView year, WheelView month, WheelView day) {
		yearWheel = year;
		monthWheel = month;
		dayWheel = day;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		// Arguments are evaluated before set runs, so the year still comes from the old stored
		// value. With 2000 stored, wheel index 32 gives 2002, and day index 4 gives day 5.
		PickerHelper.calendar.set(yearWheel.getCurrentItem() + PickerHelper.calendar.get(Calendar.YEAR)
				- 30, monthWheel.getCurrentItem(),
				dayWheel.getCurrentItem() + 1);

		PickerHelper.dateDisplay.setText(new StringBuilder().append(PickerHelper.calendar.get(Calendar.YEAR))
				.append("年").append(PickerHelper.calendar.get(Calendar.MONTH) + 1)
				.append("月").append(PickerHelper.calendar.get(Calendar.DAY_OF_MONTH))
				.append("日").append(" ").toString());
	}
}
