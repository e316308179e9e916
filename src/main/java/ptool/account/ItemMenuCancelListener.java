/*
 * Cancel button handler for the cost item long-press menu; its click does nothing, so no item
 * changes.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemMenuCancelListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener2        listener;

    ItemMenuCancelListener(ItemLongClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
