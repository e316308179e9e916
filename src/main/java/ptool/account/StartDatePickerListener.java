/*
 * Opens PickerHelper's date picker for the start of the filter range, passing BorrowList's
 * startDate Calendar, startDateButton, the lable_date_from title and a true flag.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.util.PickerHelper;

class StartDatePickerListener implements OnClickListener {
    final BorrowList activity;

    StartDatePickerListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        PickerHelper.showDatePicker(this.activity, this.activity.startDate, this.activity.startDateButton, R.string.lable_date_from, Boolean.valueOf(true));
    }
}
