/*
 * Handler that, on any message, dismisses the record list's progress dialog and then refreshes its
 * view, in that order.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class AccountRecordListHandler extends Handler {

    private final AccountRecordList accountRecordList;

    AccountRecordListHandler(AccountRecordList listener) {
        this.accountRecordList = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        this.accountRecordList.progressDialog.dismiss();
        this.accountRecordList.refreshView();
    }

}
