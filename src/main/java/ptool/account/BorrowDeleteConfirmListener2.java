/*
 * Yes-button listener for BorrowActionMenuListener's confirmation; it reaches the activity through
 * owner.owner and calls markAccountClosed with the stored borrowId, whatever index arrives.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteConfirmListener2
  implements DialogInterface.OnClickListener {

 final BorrowActionMenuListener owner;
 private final String borrowId;
 BorrowDeleteConfirmListener2(BorrowActionMenuListener owner, String borrowId) {
  this.owner = owner;
  this.borrowId = borrowId;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  owner.owner.activity.markAccountClosed(borrowId);
 }

}
