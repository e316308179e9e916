/*
 * Dialog button listener tied to a BorrowInActionListener whose onClick takes no action for any
 * index.
 */
package ptool.account;

import android.content.DialogInterface;

class ClaimHostCancelListener
  implements DialogInterface.OnClickListener {

 final BorrowInActionListener owner;
 ClaimHostCancelListener(BorrowInActionListener owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
 }

}
