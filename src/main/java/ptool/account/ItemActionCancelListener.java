package ptool.account;

import android.content.DialogInterface;

/**
 * Canceling list long-press operations has no effect.
 */
class ItemActionCancelListener implements DialogInterface.OnClickListener {
    final RecordItemLongClickListener parentClick;

    ItemActionCancelListener(RecordItemLongClickListener parentClick) {
        this.parentClick = parentClick;
    }

    /**
     * Leaving this empty lets the dialog close with the row unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
