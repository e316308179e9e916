/*
 * Acts on the three-item operate menu shown for a checked OUT record, where the dialog's which is
 * the item index. Index 0 opens BorrowNote to insert a record of the same type. Index 1 opens the
 * stored record in edit mode. Index 2 opens BorrowCheckList with the id and remark under request
 * code 38.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class BorrowOutActionListener implements OnClickListener {
    final BorrowItemLongClickListener parent;
    private final String borrowId;
    private final String borrowMark;
    private final String type;

    BorrowOutActionListener(BorrowItemLongClickListener detailList, String str, String str2, String str3) {
        this.parent = detailList;
        this.type = str;
        this.borrowId = str2;
        this.borrowMark = str3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent;
        // The branches follow the label order of the array built in BorrowItemLongClickListener;
        // any other index does nothing.
        if (which == 0) {
            myIntent = new Intent(this.parent.activity, BorrowNote.class);
            myIntent.setAction("android.intent.action.INSERT");
            myIntent.putExtra("Type", this.type);
            this.parent.activity.startActivityForResult(myIntent, 37);
        } else if (which == 1) {
            myIntent = new Intent(this.parent.activity, BorrowNote.class);
            myIntent.putExtra("Type", this.type);
            myIntent.putExtra("BorrowId", this.borrowId);
            myIntent.setAction("android.intent.action.EDIT");
            this.parent.activity.startActivityForResult(myIntent, 37);
        } else if (which == 2) {
            myIntent = new Intent(this.parent.activity, BorrowCheckList.class);
            myIntent.putExtra("Type", this.type);
            myIntent.putExtra("BorrowId", this.borrowId);
            myIntent.putExtra("BorrowMark", this.borrowMark);
            this.parent.activity.startActivityForResult(myIntent, 38);
        }
    }
}
