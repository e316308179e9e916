/*
 * A click calls BorrowLinkList.confirmExit and does nothing else.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class LinkRefreshClickListener implements OnClickListener {
    final BorrowLinkList activity;

    LinkRefreshClickListener(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.confirmExit();
    }
}
