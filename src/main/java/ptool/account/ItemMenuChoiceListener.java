/*
 * Maps a long-press menu choice to a cost item action: index 0 inserts, 1 edits and 2 confirms
 * deletion of the stored row. Any other index does nothing.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemMenuChoiceListener implements
        DialogInterface.OnClickListener {

    final ItemLongClickListener2            listener;
    /**
     * Position of the long-pressed row, used only by edit and delete.
     */
    private final int                           position;

    ItemMenuChoiceListener(ItemLongClickListener2 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            listener.outer.startInsert();
        } else if (which == 1) {
            listener.outer.startEdit(position);
        } else if (which == 2) {
            listener.outer.confirmDelete(position);
        }
    }
}
