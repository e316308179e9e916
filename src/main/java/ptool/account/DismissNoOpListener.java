/*
 * Dialog click listener with an empty onClick; the record list it stores is not read, so pressing
 * the button changes no list state.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissNoOpListener implements DialogInterface.OnClickListener {
    final AccountRecordList recordList;

    DismissNoOpListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 无功能操作
    }
}
