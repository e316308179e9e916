/*
 * Moves the owner's month back by one and reloads. startDate becomes copyCalendar's result moved
 * back a month, and endDate is derived from it with toYearMonth. The title is built from endDate
 * with the month plus one: month 0 minus a month goes to the previous year's month 11 and shows
 * 12.
 */
package ptool.account;

import android.view.View;

import java.text.MessageFormat;
import java.util.Calendar;

import ptool.account.util.AccountUtil;

class PreviousMonthListener implements View.OnClickListener {
	PreviousMonthListener(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void onClick(View v) {
		this.owner.startDate = AccountUtil
				.copyCalendar(this.owner.startDate);
		this.owner.startDate.add(Calendar.MONTH, -1);
		this.owner.endDate = AccountUtil.toYearMonth(this.owner.startDate);
		this.owner.titleText = this.owner.getResources().getString(
				R.string.date_format_month);
		this.owner.titleText = MessageFormat.format(this.owner.titleText,
				String.valueOf(this.owner.endDate.get(Calendar.YEAR)),
				this.owner.endDate.get(Calendar.MONTH) + 1);
		this.owner.reloadCosts();

	}
}
