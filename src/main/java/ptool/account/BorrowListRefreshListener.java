/*
 * Click listener that hands every click straight to BorrowList.toggleFilter.
 */
package ptool.account;

import android.view.View;

class BorrowListRefreshListener implements View.OnClickListener {

 final BorrowList list;

 BorrowListRefreshListener(BorrowList list) {
  this.list = list;
 }


 @Override
 public void onClick(View v) {
  list.toggleFilter();
 }
}
