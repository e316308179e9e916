/*
 * Shifts the record list one account period forward, retitles it from toCalendar and reloads it.
 */
package ptool.account;

import android.view.View;

import java.text.MessageFormat;
import java.util.Calendar;

import ptool.account.util.AccountUtil;

class NextMonthClick implements View.OnClickListener {
    final AccountRecordList recordList;

    NextMonthClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// 下个账户周期
		recordList.fromCalendar = AccountUtil.periodStartOf(recordList.fromCalendar);
        recordList.fromCalendar.add(Calendar.MONTH, 1);
        recordList.toCalendar = AccountUtil.periodEndOf(recordList.fromCalendar);
        recordList.periodTitle = recordList.getResources().getString(
				R.string.label_date_format_list);
        // MONTH is zero-based, so adding 1 gives the displayed month; the year is passed as a
        // String because MessageFormat would print a four-digit Integer with a grouping separator.
        recordList.periodTitle = MessageFormat.format(
                recordList.periodTitle,
                String.valueOf(recordList.toCalendar.get(Calendar.YEAR)),
                recordList.toCalendar.get(Calendar.MONTH) + 1);
        recordList.showLoading();
	}
}
