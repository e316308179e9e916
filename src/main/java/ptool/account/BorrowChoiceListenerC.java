/*
 * Dialog item listener with two entries, tested in reverse order: index 1 opens BorrowCheckList
 * with type, id and mark under request code 38, and index 0 opens BorrowNote in edit mode for this
 * borrowId under request code 37.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

class BorrowChoiceListenerC
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowChoiceListenerC(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  // Any index other than 0 or 1 starts nothing.
  if (which == 1) {
   Intent i = new Intent(owner.activity, BorrowCheckList.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   i.putExtra("BorrowMark", borrowMark);
   owner.activity.startActivityForResult(i, 38);
  } else if (which == 0) {
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   i.setAction(Intent.ACTION_EDIT);
   owner.activity.startActivityForResult(i, 37);
  }
 }

}
