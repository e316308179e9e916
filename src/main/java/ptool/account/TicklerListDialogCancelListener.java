/*
 * Dialog button handler whose click does nothing; it stores the list but never reads it.
 */
package ptool.account;

import android.content.DialogInterface;

class TicklerListDialogCancelListener implements DialogInterface.OnClickListener {

    private final TicklerList ticklerList;

    TicklerListDialogCancelListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    public void onClick(DialogInterface dialog, int which) {/*no action*/}

}
