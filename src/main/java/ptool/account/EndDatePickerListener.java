/*
 * Opens PickerHelper's date picker for the end of the filter range, passing BorrowList's endDate
 * Calendar, endDateButton, the lable_date_to title and a true flag.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.util.PickerHelper;

class EndDatePickerListener implements OnClickListener {
    final BorrowList activity;

    EndDatePickerListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        PickerHelper.showDatePicker(this.activity, this.activity.endDate, this.activity.endDateButton, R.string.lable_date_to, Boolean.valueOf(true));
    }
}
