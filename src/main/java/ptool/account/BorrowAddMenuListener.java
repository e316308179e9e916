/*
 * Dialog item listener with three entries: 0 starts BorrowNote in insert mode carrying only the
 * type, 1 starts it in edit mode for this borrowId, and 2 opens BorrowCheckList with type, id and
 * mark. BorrowNote launches use request code 37 and the check list 38, so the activity's
 * onActivityResult can tell them apart.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

class BorrowAddMenuListener
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 private final String type;
 private final String borrowId;
 private final String borrowMark;
 BorrowAddMenuListener(BorrowItemLongClickListener owner, String type, String borrowId, String borrowMark) {
  this.owner = owner;
  this.type = type;
  this.borrowId = borrowId;
  this.borrowMark = borrowMark;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  // Any index other than 0, 1 or 2 starts nothing.
  if (which == 0) {
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.setAction(Intent.ACTION_INSERT);
   i.putExtra("Type", type);
   owner.activity.startActivityForResult(i, 37);
  } else if (which == 1) {
   Intent i = new Intent(owner.activity, BorrowNote.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   i.setAction(Intent.ACTION_EDIT);
   owner.activity.startActivityForResult(i, 37);
  } else if (which == 2) {
   Intent i = new Intent(owner.activity, BorrowCheckList.class);
   i.putExtra("Type", type);
   i.putExtra("BorrowId", borrowId);
   i.putExtra("BorrowMark", borrowMark);
   owner.activity.startActivityForResult(i, 38);
  }
 }

}
