/*
 * Opens the four-entry date range menu on BorrowList. The label order (one day, seven days, one
 * month, one year) must match the indices DateRangeChoiceListener handles. Cancel goes to an empty
 * listener.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

import ptool.account.util.AlertDialogBuilder;

class DateRangeMenuListener implements OnClickListener {
    final BorrowList activity;

    DateRangeMenuListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View view) {
        new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{this.activity.getResources().getString(R.string.date_1day), this.activity.getResources().getString(R.string.date_7days), this.activity.getResources().getString(R.string.date_1month), this.activity.getResources().getString(R.string.date_1year)}, new DateRangeChoiceListener(this)).setPositiveButton(R.string.cancel, new DateRangeCancelListener2(this)).create().show();
    }
}
