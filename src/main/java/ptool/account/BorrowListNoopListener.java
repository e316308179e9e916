/*
 * Click listener whose onClick takes no action for any view it receives.
 */
package ptool.account;

import android.view.View;

class BorrowListNoopListener implements View.OnClickListener {

 final BorrowList list;

 BorrowListNoopListener(BorrowList list) {
  this.list = list;
 }


 @Override
 public void onClick(View v) {
 }
}
