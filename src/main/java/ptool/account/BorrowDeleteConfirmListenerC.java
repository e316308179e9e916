/*
 * Yes-button listener for BorrowLinkMenuListener's confirmation; it reaches the activity through
 * owner.owner and calls markAccountClosed with the stored borrowId, whatever index arrives.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteConfirmListenerC
  implements DialogInterface.OnClickListener {

 final BorrowLinkMenuListener owner;
 private final String borrowId;
 BorrowDeleteConfirmListenerC(BorrowLinkMenuListener owner, String borrowId) {
  this.owner = owner;
  this.borrowId = borrowId;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  owner.owner.activity.markAccountClosed(borrowId);
 }

}
