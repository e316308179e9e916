/*
 * Click handler that opens the record list's sort dialog on every click, whichever view was
 * pressed.
 */
package ptool.account;

import android.view.View;

class AccountRecordListClickListener implements View.OnClickListener {

    private final AccountRecordList accountRecordList;

    AccountRecordListClickListener(AccountRecordList listener) {
        this.accountRecordList = listener;
    }

    public void onClick(View v) {
        this.accountRecordList.showSortDialog();
    }

}
