/*
 * On click, passes fromCalendar, fromDateButton and the lable_date_from title to
 * PickerHelper.pickDate with true as the final flag, mirroring the end-date click.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class StartDatePickClick implements View.OnClickListener {
    final AccountRecordList recordList;

    StartDatePickClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// 起始日期选择
		PickerHelper.pickDate(recordList, recordList.fromCalendar,
                recordList.fromDateButton, R.string.lable_date_from, true);
	}
}
