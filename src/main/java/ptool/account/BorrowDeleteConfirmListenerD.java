/*
 * Yes-button listener for BorrowOutMenuListener's confirmation; it reaches the activity through
 * owner.owner and calls markAccountClosed with the stored borrowId, ignoring the index.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteConfirmListenerD
  implements DialogInterface.OnClickListener {

 final BorrowOutMenuListener owner;
 private final String borrowId;
 BorrowDeleteConfirmListenerD(BorrowOutMenuListener owner, String borrowId) {
  this.owner = owner;
  this.borrowId = borrowId;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  owner.owner.activity.markAccountClosed(borrowId);
 }

}
