/*
 * Routes a choice from the long-press menu to the record list, using the list position captured
 * when the menu was built.
 */
package ptool.account;

import android.content.DialogInterface;

/**
 * Handle list long-press option selection.
 */
class ItemActionListener implements DialogInterface.OnClickListener {
    final RecordItemLongClickListener parentClick;
    private final int position;

    ItemActionListener(RecordItemLongClickListener parentClick, int position) {
        this.parentClick = parentClick;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes follow the menu order in RecordItemLongClickListener: 0 lock toggle, 1 edit, 2
        // delete, 3 copy via pickRecord, 4 clear, which ignores the position.
        if (which == 0) {
            parentClick.recordList.toggleRecordLock(position);
        } else if (which == 1) {
            parentClick.recordList.openRecordEditor(position);
        } else if (which == 2) {
            parentClick.recordList.confirmDeleteRecord(position);
        } else if (which == 3) {
            parentClick.recordList.pickRecord(position);
        } else if (which == 4) {
            parentClick.recordList.confirmClearRecords();
        }
    }
}
