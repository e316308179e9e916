/*
 * Negative-button listener for BorrowFullMenuListener's close confirmation; choosing No reaches
 * this onClick, which takes no action.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteCancelListenerB
  implements DialogInterface.OnClickListener {

 final BorrowFullMenuListener owner;
 BorrowDeleteCancelListenerB(BorrowFullMenuListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
