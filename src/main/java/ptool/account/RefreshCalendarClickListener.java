/*
 * Opens the owner's year and month picker when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

/**
 * 选择日期对话框事件监听
 */
class RefreshCalendarClickListener implements View.OnClickListener {

	final CalendarNote owner;

	RefreshCalendarClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showYearMonthPicker();
	}
}
