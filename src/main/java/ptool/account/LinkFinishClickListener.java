/*
 * Finish button of BorrowLinkList. It closes the screen only if saveLinks returns true; otherwise
 * the screen stays open.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class LinkFinishClickListener implements OnClickListener {
    final BorrowLinkList activity;

    LinkFinishClickListener(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View arg0) {
        if (this.activity.saveLinks()) {
            this.activity.finish();
        }
    }
}
