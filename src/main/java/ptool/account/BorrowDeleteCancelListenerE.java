/*
 * Negative-button listener for BorrowMenuListener's close confirmation; choosing No reaches this
 * onClick, which does nothing.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowDeleteCancelListenerE
  implements DialogInterface.OnClickListener {

 final BorrowMenuListener owner;
 BorrowDeleteCancelListenerE(BorrowMenuListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
