/*
 * Builds a candidate date each time either wheel moves, using the same year offset of 30 as the
 * date picker confirm.
 */
package ptool.account;

import java.util.Calendar;

import ptool.account.util.AccountUtil;
import ptool.account.util.control.OnWheelChangedListener;
import ptool.account.util.control.WheelView;

class WheelScrollListener implements OnWheelChangedListener {

	final CalendarNote owner;
	private final WheelView yearWheel;
	private final WheelView monthWheel;

	WheelScrollListener(CalendarNote owner, WheelView yearWheel, WheelView monthWheel) {
		this.owner = owner;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar dtDate = Calendar.getInstance();
		dtDate.set(yearWheel.getCurrentItem()
				+ owner.selectedDate.get(Calendar.YEAR) - 30,
				monthWheel.getCurrentItem(),
				owner.selectedDate.get(Calendar.DAY_OF_MONTH));
		// A lenient Calendar rolls an overlong day into the next month, so day 31 in a 30-day
		// month becomes day 1 of the following month. The month mismatch catches this, steps back
		// one month and passes the date to fixMonth.
		if (dtDate.get(Calendar.MONTH) != monthWheel.getCurrentItem()) {
			dtDate.add( Calendar.MONTH, -1);
			AccountUtil.fixMonth(dtDate);
		}
	}
}
