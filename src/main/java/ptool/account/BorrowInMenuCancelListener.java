/*
 * Cancel button of the operate menu for a checked IN record. Its empty onClick leaves the dialog
 * to close on its own.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class BorrowInMenuCancelListener implements OnClickListener {
    final BorrowItemLongClickListener parent;

    BorrowInMenuCancelListener(BorrowItemLongClickListener detailList) {
        this.parent = detailList;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
