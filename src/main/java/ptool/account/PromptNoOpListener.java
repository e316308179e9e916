/*
 * Dialog click listener whose onClick is empty; it holds the record list without using it, so the
 * button leaves all state as it was.
 */
package ptool.account;

import android.content.DialogInterface;

class PromptNoOpListener implements DialogInterface.OnClickListener {
    final AccountRecordList recordList;

    PromptNoOpListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 无功能操作
    }
}
