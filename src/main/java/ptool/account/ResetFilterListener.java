/*
 * Applies the current filter fields as a custom range. It sets the title to the date_range string,
 * marks each date bound as cleared when its button text is empty, then reloads.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class ResetFilterListener implements OnClickListener {
    final BorrowList activity;

    ResetFilterListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchTitle = this.activity.getResources().getString(R.string.date_range);
        // Each cleared flag follows its button's text, so before loadData runs, a blank bound is
        // marked cleared and a filled one is not.
        if (this.activity.startDateButton.getText().equals("")) {
            this.activity.startDateCleared = true;
        } else {
            this.activity.startDateCleared = false;
        }
        if (this.activity.endDateButton.getText().equals("")) {
            this.activity.endDateCleared = true;
        } else {
            this.activity.endDateCleared = false;
        }
        this.activity.loadData();
    }
}
