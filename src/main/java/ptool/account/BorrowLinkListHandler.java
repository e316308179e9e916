/*
 * Runs on its own thread once LinkLoadThread signals. It closes the loading dialog, updates the
 * amount label, then redraws the link list.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class BorrowLinkListHandler extends Handler {
    final BorrowLinkList activity;

    BorrowLinkListHandler(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    public void handleMessage(Message msg) {
        this.activity.loadingDialog.dismiss();
        this.activity.updateAmountLabel();
        this.activity.showList();
    }
}
