/*
 * Moves the shared calendar of AgencyRecordList forward by one year, then reloads the records for
 * the new year.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/* 下一年度按钮单击事件监听器 */
class AgencyRecordNextMonthListener implements View.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordNextMonthListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 年度后进
		activity.calendar.add(Calendar.YEAR, 1);
		// 刷新票据信息
		activity.reloadRecords();
	}
}
