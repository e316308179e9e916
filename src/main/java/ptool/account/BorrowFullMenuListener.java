/*
 * Dialog item listener for a five-entry borrow menu. Indices 0 and 1 start BorrowNote to insert a
 * new record of this type or to edit this one; 2 asks before closing the record; 3 inserts a
 * CLAIMS_BACK record linked to this borrowId; 4 opens BorrowCheckList. Note screens return under
 * request code 37 and the check list under 38.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;
import ptool.account.util.AlertDialogBuilder;

class BorrowFullMenuListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowFullMenuListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  if (which == 0) {
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.setAction(Intent.ACTION_INSERT);
   i.putExtra("Type", type);
   owner.activity.startActivityForResult(i, 37);
  } else if (which == 1) {
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.setAction(Intent.ACTION_EDIT);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   owner.activity.startActivityForResult(i, 37);
  } else if (which == 2) {
   // Closing waits for Yes, which calls markAccountClosed through BorrowDeleteConfirmListenerB.
   AlertDialogBuilder confirm = new AlertDialogBuilder(owner.activity);
   confirm.setMessage(R.string.Message);
   confirm.setIcon(R.drawable.alert_question);
   confirm.setPositiveButton(R.string.Yes, new BorrowDeleteConfirmListenerB(this, borrowId));
   confirm.setNegativeButton(R.string.No, new BorrowDeleteCancelListenerB(this));
   confirm.create().show();
  } else if (which == 3) {
   // The new record's type is fixed to CLAIMS_BACK rather than this record's type, and the
   // LinkBorrowId extra ties it back to this record.
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.setAction(Intent.ACTION_INSERT);
   i.putExtra("Type", "CLAIMS_BACK");
   i.putExtra("LinkBorrowId", borrowId);
   owner.activity.startActivityForResult(i, 37);
  } else if (which == 4) {
   Intent i = new Intent(owner.activity, BorrowCheckList.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   i.putExtra("BorrowMark", borrowMark);
   owner.activity.startActivityForResult(i, 38);
  }
 }

}
