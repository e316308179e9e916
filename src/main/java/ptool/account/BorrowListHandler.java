/*
 * Finishes a background load on the handler's thread by dismissing the progress dialog and
 * refreshing the list. The message content is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class BorrowListHandler extends Handler {
    final BorrowList activity;

    BorrowListHandler(BorrowList detailList) {
        this.activity = detailList;
    }

    public void handleMessage(Message msg) {
        this.activity.progressDialog.dismiss();
        this.activity.refreshList();
    }
}
