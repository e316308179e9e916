/*
 * Dialog item listener for a five-entry borrow menu: 0 inserts a new record of this type, 1 edits
 * this one, 2 confirms and then closes it, 3 inserts an OUT_BACK record linked to this borrowId,
 * and 4 opens BorrowCheckList. BorrowNote launches return under request code 37, the check list
 * under 38.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;
import ptool.account.util.AlertDialogBuilder;

class BorrowOutMenuListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowOutMenuListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  // Indices outside 0 to 4 start nothing.
  switch (which) {
   case 0: {
    Intent i = new Intent(owner.activity, BorrowNote.class);
    i.setAction(Intent.ACTION_INSERT);
    i.putExtra("Type", type);
    owner.activity.startActivityForResult(i, 37);
    break;
   }
   case 1: {
    Intent i = new Intent(owner.activity, BorrowNote.class);
    i.setAction(Intent.ACTION_EDIT);
    i.putExtra("Type", type);
    i.putExtra("BorrowId", borrowId);
    owner.activity.startActivityForResult(i, 37);
    break;
   }
   case 2: {
    // Closing waits for Yes, through BorrowDeleteConfirmListenerD; No runs a listener that does
    // nothing.
    AlertDialogBuilder confirm = new AlertDialogBuilder(owner.activity);
    confirm.setMessage(R.string.Message);
    confirm.setIcon(R.drawable.alert_question);
    confirm.setPositiveButton(R.string.Yes, new BorrowDeleteConfirmListenerD(this, borrowId));
    confirm.setNegativeButton(R.string.No, new BorrowDeleteCancelListenerD(this));
    confirm.create().show();
    break;
   }
   case 3: {
    // The new record's type is fixed to OUT_BACK, not this record's type, and LinkBorrowId points
    // it back at this record.
    Intent i = new Intent(owner.activity, BorrowNote.class);
    i.setAction(Intent.ACTION_INSERT);
    i.putExtra("Type", "OUT_BACK");
    i.putExtra("LinkBorrowId", borrowId);
    owner.activity.startActivityForResult(i, 37);
    break;
   }
   case 4: {
    Intent i = new Intent(owner.activity, BorrowCheckList.class);
    i.putExtra("Type", type);
    i.putExtra("BorrowId", borrowId);
    i.putExtra("BorrowMark", borrowMark);
    owner.activity.startActivityForResult(i, 38);
    break;
   }
  }
 }

}
