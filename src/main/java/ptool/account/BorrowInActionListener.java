/*
 * Acts on the choice made in the five-item operate menu that BorrowItemLongClickListener shows for
 * an unchecked IN record. The dialog passes the item index as which, so indices 0 to 4 must stay
 * in step with that menu's label order. Indices 0, 1 and 3 open BorrowNote to add, edit, or add a
 * linked record. Index 2 asks for confirmation before deleting, and index 4 opens BorrowCheckList.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import ptool.account.util.AlertDialogBuilder;

class BorrowInActionListener implements OnClickListener {
    final BorrowItemLongClickListener parent;
    private final String borrowId;
    private final String borrowMark;
    private final String type;

    BorrowInActionListener(BorrowItemLongClickListener detailList2, String str, String str2, String str3) {
        this.parent = detailList2;
        this.type = str;
        this.borrowId = str2;
        this.borrowMark = str3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent;
        // Index 0 adds a new record of the same type, so no BorrowId is passed.
        if (which == 0) {
            myIntent = new Intent(this.parent.activity, BorrowNote.class);
            myIntent.setAction("android.intent.action.INSERT");
            myIntent.putExtra("Type", this.type);
            this.parent.activity.startActivityForResult(myIntent, 37);
        } else if (which == 1) {
            myIntent = new Intent(this.parent.activity, BorrowNote.class);
            myIntent.setAction("android.intent.action.EDIT");
            myIntent.putExtra("Type", this.type);
            myIntent.putExtra("BorrowId", this.borrowId);
            this.parent.activity.startActivityForResult(myIntent, 37);
        } else if (which == 2) {
            // Deletion waits for the Yes button; the No button gets ClaimHostCancelListener.
            AlertDialogBuilder builder = new AlertDialogBuilder(this.parent.activity);
            builder.setMessage(R.string.confirm_deletion);
            builder.setIcon(R.drawable.delete);
            builder.setPositiveButton(R.string.yes, new BorrowDeleteConfirmListener(this, this.borrowId));
            builder.setNegativeButton(R.string.no, new ClaimHostCancelListener(this));
            builder.create().show();
        } else if (which == 3) {
            // Index 3 creates an IN_BACK record linked to this one through LinkBorrowId, instead
            // of reusing the row's type.
            myIntent = new Intent(this.parent.activity, BorrowNote.class);
            myIntent.setAction("android.intent.action.INSERT");
            myIntent.putExtra("Type", "IN_BACK");
            myIntent.putExtra("LinkBorrowId", this.borrowId);
            this.parent.activity.startActivityForResult(myIntent, 37);
        } else if (which == 4) {
            // Index 4 uses request code 38, while every BorrowNote launch in these files uses 37.
            myIntent = new Intent(this.parent.activity, BorrowCheckList.class);
            myIntent.putExtra("Type", this.type);
            myIntent.putExtra("BorrowId", this.borrowId);
            myIntent.putExtra("BorrowMark", this.borrowMark);
            this.parent.activity.startActivityForResult(myIntent, 38);
        }
    }
}
