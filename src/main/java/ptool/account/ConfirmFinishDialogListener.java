/*
 * Saves the link selection before leaving. The dialog is dismissed and BorrowLinkList finished
 * only when saveLinks returns true, so a failed save keeps the screen open.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ConfirmFinishDialogListener implements OnClickListener {
    final BorrowLinkList activity;

    ConfirmFinishDialogListener(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.activity.saveLinks()) {
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
