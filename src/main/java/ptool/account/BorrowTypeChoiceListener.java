/*
 * Dialog item listener with two entries: index 1 opens BorrowCheckList in edit mode with type, id
 * and mark under request code 38, and index 0 opens BorrowNote with type and id under request code
 * 37.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

class BorrowTypeChoiceListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowTypeChoiceListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  if (which == 1) {
   Intent i = new Intent(owner.activity, BorrowCheckList.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   i.putExtra("BorrowMark", borrowMark);
   i.setAction(Intent.ACTION_EDIT);
   owner.activity.startActivityForResult(i, 38);
  } else if (which == 0) {
   // Unlike the check-list launch, this intent sets no action, so BorrowNote receives it without
   // one.
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   owner.activity.startActivityForResult(i, 37);
  }
 }

}
