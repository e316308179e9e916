/*
 * Yes-button listener for BorrowFullMenuListener's confirmation; it reaches the activity through
 * owner.owner and calls markAccountClosed with the stored borrowId, whatever index arrives.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteConfirmListenerB
  implements DialogInterface.OnClickListener {

 final BorrowFullMenuListener owner;
 private final String borrowId;
 BorrowDeleteConfirmListenerB(BorrowFullMenuListener owner, String borrowId) {
  this.owner = owner;
  this.borrowId = borrowId;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  owner.owner.activity.markAccountClosed(borrowId);
 }

}
