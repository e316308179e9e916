/*
 * Moves the AgencyStat calendar back by one year and recomputes the statistics with reloadStat.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/* 上一年 */
class AgencyStatPreviousMonthListener implements View.OnClickListener {
	final AgencyStat activity;

	AgencyStatPreviousMonthListener(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 年度前进
		activity.calendar.add(Calendar.YEAR, -1);
		// 刷新票据信息
		activity.reloadStat();
	}
}
