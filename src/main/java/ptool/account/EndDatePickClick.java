/*
 * On click, passes toCalendar, toDateButton and the lable_date_to title to PickerHelper.pickDate
 * with true as the final flag; the start-date click uses the from fields instead.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class EndDatePickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    EndDatePickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// 结束日期选择
		PickerHelper.pickDate(recordList, recordList.toCalendar,
                recordList.toDateButton, R.string.lable_date_to, true);
	}
}
