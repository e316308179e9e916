/*
 * Dialog item listener for a borrow record that carries a linked record id. Index 0 edits the
 * record in BorrowNote, 1 confirms and then closes it, 2 opens BorrowCheckList, and 3 starts
 * BorrowNote with ACTION_PICK, passing both this id and linkBorrowId. BorrowNote launches use
 * request code 37, the check list 38.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;
import ptool.account.util.AlertDialogBuilder;

class BorrowLinkMenuListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 /**
  * Id of the linked record; only index 3 sends it on, as the LinkBorrowId extra.
  */
 private final String linkBorrowId;
 BorrowLinkMenuListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark, String linkBorrowId) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
  this.linkBorrowId = linkBorrowId;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  // Indices other than 0 to 3 match no case and start nothing.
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
    // Closing happens only on Yes, through BorrowDeleteConfirmListenerC; No runs
    // BorrowDeleteCancelListenerC, which takes no action.
    AlertDialogBuilder confirm = new AlertDialogBuilder(owner.activity);
    confirm.setMessage(R.string.Message);
    confirm.setIcon(R.drawable.alert_question);
    confirm.setPositiveButton(R.string.Yes, new BorrowDeleteConfirmListenerC(this, borrowId));
    confirm.setNegativeButton(R.string.No, new BorrowDeleteCancelListenerC(this));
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
   case 3: {
    Intent i = new Intent(owner.activity, BorrowNote.class);
    i.setAction(Intent.ACTION_PICK);
    i.putExtra("Type", type);
    i.putExtra("BorrowId", borrowId);
    i.putExtra("LinkBorrowId", linkBorrowId);
    owner.activity.startActivityForResult(i, 37);
    break;
   }
  }
 }

}
