/*
 * Positive button of the delete confirmation built by BorrowInActionListener. On confirm it walks
 * back through the listener chain to the list activity and calls markAccountClosed with the stored
 * id.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class BorrowDeleteConfirmListener implements OnClickListener {
    final BorrowInActionListener parent;
    private final String borrowId;

    BorrowDeleteConfirmListener(BorrowInActionListener detailList, String str) {
        this.parent = detailList;
        this.borrowId = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.parent.activity.markAccountClosed(this.borrowId);
    }
}
