/*
 * Click handler that calls toggleFilterPanel on the record list for every click, whichever view
 * was pressed.
 */
package ptool.account;

import android.view.View;

class AccountRecordListActionListener implements View.OnClickListener {

    private final AccountRecordList accountRecordList;

    AccountRecordListActionListener(AccountRecordList listener) {
        this.accountRecordList = listener;
    }

    public void onClick(View v) {
        this.accountRecordList.toggleFilterPanel();
    }

}
