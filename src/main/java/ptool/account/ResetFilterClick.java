/*
 * Applies the multi-filter view: sets the period title, sets filterVisible false, marks each date
 * as cleared when its button shows empty text, and reloads.
 */
package ptool.account;

import android.view.View;

class ResetFilterClick implements View.OnClickListener {
    final AccountRecordList recordList;

    ResetFilterClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// 清除筛选
		recordList.periodTitle = recordList
                .getResources().getString(R.string.lable_muilt_filter);
        recordList.filterVisible = false;
		// A button with any text sets its cleared flag false, so that end of the range is kept;
		// only an empty button clears it.
		if (recordList.fromDateButton.getText().equals(""))
            recordList.fromDateCleared = true;
        else
            recordList.fromDateCleared = false;
        if (recordList.toDateButton.getText().equals(""))
            recordList.toDateCleared = true;
        else
            recordList.toDateCleared = false;
        recordList.showLoading();
	}
}
