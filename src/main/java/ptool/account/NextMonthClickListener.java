/*
 * Moves the action list's range one month forward: it steps one month from getMonthStart of
 * startDate, sets endDate to that month's end, rebuilds the title and reloads.
 */
package ptool.account;

import android.view.View;

import java.text.MessageFormat;
import java.util.Calendar;

import ptool.account.util.AccountUtil;

class NextMonthClickListener implements View.OnClickListener {
	
	final ActionList list;
	
	NextMonthClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		list.startDate = AccountUtil.getMonthStart(list.startDate);
		list.startDate.add(Calendar.MONTH, 1);

		list.endDate = AccountUtil.getMonthEnd(list.startDate);

		list.title = list.getResources().getString(R.string.action_list_title);
		// Calendar.MONTH is zero-based, so April is 3 and prints as 4; the year goes in as a
		// String so MessageFormat applies no digit grouping to it.
		list.title = MessageFormat.format(list.title, String
				.valueOf(list.endDate.get(Calendar.YEAR)), list.endDate
				.get(Calendar.MONTH) + 1);

		list.reloadActions();
	}

}
