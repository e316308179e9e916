/*
 * Dialog item listener for a three-entry borrow menu: index 0 edits this record in BorrowNote
 * under request code 37, 1 asks for confirmation before closing it, and 2 opens BorrowCheckList
 * with type, id and mark under request code 38.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;
import ptool.account.util.AlertDialogBuilder;

class BorrowMenuListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowMenuListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  // Indices above 2 match no case, so nothing starts.
  switch (which) {
   case 0: {
    Intent i = new Intent(owner.activity, BorrowNote.class);
    i.setAction(Intent.ACTION_EDIT);
    i.putExtra("Type", type);
    i.putExtra("BorrowId", borrowId);
    owner.activity.startActivityForResult(i, 37);
    break;
   }
   case 1: {
    // Yes triggers BorrowDeleteConfirmListenerE, which calls markAccountClosed with this borrowId;
    // No runs BorrowDeleteCancelListenerE, which does nothing.
    AlertDialogBuilder confirm = new AlertDialogBuilder(owner.activity);
    confirm.setMessage(R.string.Message);
    confirm.setIcon(R.drawable.alert_question);
    confirm.setPositiveButton(R.string.Yes, new BorrowDeleteConfirmListenerE(this, borrowId));
    confirm.setNegativeButton(R.string.No, new BorrowDeleteCancelListenerE(this));
    confirm.create().show();
    break;
   }
   case 2: {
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
