/*
 * Click handler that calls resetFilters on BorrowList and nothing more; any reload depends on what
 * resetFilters does.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshBorrowListener implements OnClickListener {
    final BorrowList activity;

    RefreshBorrowListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetFilters();
    }
}
