/*
 * Yes-button listener for BorrowMenuListener's confirmation; it reaches the activity through
 * owner.owner and calls markAccountClosed with the stored borrowId, ignoring the index.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteConfirmListenerE
  implements DialogInterface.OnClickListener {

 final BorrowMenuListener owner;
 private final String borrowId;
 BorrowDeleteConfirmListenerE(BorrowMenuListener owner, String borrowId) {
  this.owner = owner;
  this.borrowId = borrowId;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  owner.owner.activity.markAccountClosed(borrowId);
 }

}
