/*
 * Dialog button listener tied to a BorrowItemLongClickListener whose onClick takes no action,
 * whatever button index it receives.
 */
package ptool.account;

import android.content.DialogInterface;

class BorrowCancelListenerC
  implements DialogInterface.OnClickListener {

 final BorrowItemLongClickListener owner;
 BorrowCancelListenerC(BorrowItemLongClickListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
