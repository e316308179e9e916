/*
 * Negative-button listener for BorrowActionMenuListener's close confirmation; choosing No reaches
 * this onClick, which takes no action.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteCancelListener
  implements DialogInterface.OnClickListener {

 final BorrowActionMenuListener owner;
 BorrowDeleteCancelListener(BorrowActionMenuListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
