/*
 * Cancel button handler for the long-press menu; its click does nothing, and the stored long-click
 * listener is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class TicklerListMenuCancelListener implements DialogInterface.OnClickListener {

    final TicklerListItemLongClickListener longClickListener;

    TicklerListMenuCancelListener(TicklerListItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {/*no action*/}

}
