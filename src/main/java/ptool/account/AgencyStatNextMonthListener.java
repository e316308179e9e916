/*
 * Advances the AgencyStat calendar by one year and recomputes the statistics with reloadStat.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/* 下一年 */
class AgencyStatNextMonthListener implements View.OnClickListener {
	final AgencyStat activity;

	AgencyStatNextMonthListener(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 年度后进
		activity.calendar.add(Calendar.YEAR, 1);
		// 刷新票据信息
		activity.reloadStat();
	}
}
