/*
 * Menu item handler for the row that was long-pressed: item 0 opens a new note, 1 edits, 2
 * confirms deletion and 3 exports that row.
 */
package ptool.account;

import android.content.DialogInterface;

class TicklerListMenuClickListener implements DialogInterface.OnClickListener {

    final TicklerListItemLongClickListener longClickListener;
    /**
     * Row position captured when the menu was built; the add action ignores it.
     */
    private final int position;

    TicklerListMenuClickListener(TicklerListItemLongClickListener longClickListener, int index) {
        this.longClickListener = longClickListener;
        this.position = index;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.longClickListener.ticklerList.openNewNote();
        } else if (which == 1) {
            this.longClickListener.ticklerList.openNoteEditor(this.position);
        } else if (which == 2) {
            this.longClickListener.ticklerList.confirmDelete(this.position);
        } else if (which == 3) {
            this.longClickListener.ticklerList.exportNote(this.position);
        }
    }

}
