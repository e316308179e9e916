/*
 * Negative-button listener for BorrowLinkMenuListener's close confirmation; choosing No reaches
 * this onClick, which takes no action.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteCancelListenerC
  implements DialogInterface.OnClickListener {

 final BorrowLinkMenuListener owner;
 BorrowDeleteCancelListenerC(BorrowLinkMenuListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
