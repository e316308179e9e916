/*
 * Cancel button handler for the tickler range options dialog; its onClick does nothing, and the
 * stored owner is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class TicklerListRangeMenuCancel implements DialogInterface.OnClickListener {
    final TicklerListRangeMenuClick owner;

    TicklerListRangeMenuCancel(TicklerListRangeMenuClick owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int item) {
    }
}
