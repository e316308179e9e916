/*
 * Dialog item listener for a borrow record's three-entry menu: index 0 opens BorrowNote to edit
 * the record, 1 asks for confirmation before closing it, and 2 opens BorrowCheckList with the
 * record's type, id and mark. Activities start from the owning long-click listener's activity, so
 * their results come back there under request code 37 or 38.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;
import ptool.account.util.AlertDialogBuilder;

class BorrowActionMenuListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowActionMenuListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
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
    // Nothing changes until Yes is chosen: BorrowDeleteConfirmListener2 then calls
    // markAccountClosed with this borrowId, while No runs a listener that takes no action.
    AlertDialogBuilder confirm = new AlertDialogBuilder(owner.activity);
    confirm.setMessage(R.string.Message);
    confirm.setIcon(R.drawable.alert_question);
    confirm.setPositiveButton(R.string.Yes, new BorrowDeleteConfirmListener2(this, borrowId));
    confirm.setNegativeButton(R.string.No, new BorrowDeleteCancelListener(this));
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
