/*
 * Dialog button that dismisses the dialog and finishes BorrowLinkList without saving the link
 * selection, unlike ConfirmFinishDialogListener, which saves first.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelFinishDialogListener implements OnClickListener {
    final BorrowLinkList activity;

    CancelFinishDialogListener(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.activity.finish();
    }
}
