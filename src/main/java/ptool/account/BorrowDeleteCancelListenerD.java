/*
 * Negative-button listener for BorrowOutMenuListener's close confirmation; choosing No reaches
 * this onClick, which takes no action.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteCancelListenerD
  implements DialogInterface.OnClickListener {

 final BorrowOutMenuListener owner;
 BorrowDeleteCancelListenerD(BorrowOutMenuListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
