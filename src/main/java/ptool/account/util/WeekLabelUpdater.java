package ptool.account.util;

import java.util.Calendar;

import ptool.account.util.control.OnWheelChangedListener;
import ptool.account.util.control.WheelView;

/**
 * Recomputes the weekday from the three wheels on any wheel change and writes it into the day
 * wheel's label.
 */
class WeekLabelUpdater implements OnWheelChangedListener {

	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	WeekLabelUpdater(WheelView year, WheelView month, WheelView day) {
		yearWheel = year;
		monthWheel = month;
		dayWheel = day;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar calender = Calendar.getInstance();
		// Year wheel index 30 maps to the year in PickerHelper.calendar, e.g. index 32 with 2000
		// stored gives 2002. The month index is Calendar's zero-based month, and the day index
		// needs +1.
		calender.set(PickerHelper.calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem()
				- 30, monthWheel.getCurrentItem(),
				dayWheel.getCurrentItem() + 1);
		int currentWeek = calender.get(Calendar.DAY_OF_WEEK);
		dayWheel.setLabel("日|"+AccountUtil.getWeekDayName(currentWeek));
	}
}
