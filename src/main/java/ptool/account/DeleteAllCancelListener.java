/*
 * Negative-button listener for the delete-all prompt; onClick is empty, so choosing it deletes no
 * records and leaves the stored record list untouched.
 */
package ptool.account;

import android.content.DialogInterface;

/**
 * Canceling delete-all prompt does nothing.
 */
class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    final AccountRecordList recordList;

    DeleteAllCancelListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
