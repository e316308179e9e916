/*
 * Shows a dialog listing today, this week, this month and this year, in that order, with
 * DateRangeOptionListener handling the pick and DateRangeCancelListener on the cancel button.
 */
package ptool.account;

import android.app.AlertDialog;
import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class DateRangeClick implements View.OnClickListener {
    final AccountRecordList recordList;

    DateRangeClick(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void onClick(View v) {
		// The array order is the contract with DateRangeOptionListener: index 0 is the day range
		// and index 3 the year, so reordering the entries changes which range a tap applies.
		String[] items = { recordList.getResources().getString(
				R.string.lable_this_day),
				recordList.getResources().getString(R.string.lable_this_week),
				recordList.getResources().getString(R.string.lable_this_month),
				recordList.getResources().getString(R.string.lable_this_year) };
		AlertDialog confirmDialog = new AlertDialogBuilder(
                recordList).setTitle(
				R.string.lable_operate_menu).setItems(items,
                new DateRangeOptionListener(this))
				.setNegativeButton(R.string.cancel,
                        new DateRangeCancelListener(this)).create();
		confirmDialog.show();
	}
}
