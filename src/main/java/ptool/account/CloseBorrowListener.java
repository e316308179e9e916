/*
 * Click handler that finishes the BorrowList activity, closing the screen with no save or
 * confirmation step.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class CloseBorrowListener implements OnClickListener {
    final BorrowList activity;

    CloseBorrowListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
