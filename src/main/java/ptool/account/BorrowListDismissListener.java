/*
 * Click listener that closes BorrowList's filter popup: it hides the keyboard, dismisses the popup
 * and clears filterShowing so the flag matches.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class BorrowListDismissListener implements View.OnClickListener {

 final BorrowList borrowList;

 BorrowListDismissListener(BorrowList borrowList) {
  this.borrowList = borrowList;
 }

 @Override
 public void onClick(View v) {
  AccountUtil.hideKeyboard(borrowList);
  borrowList.filterPopup.dismiss();
  borrowList.filterShowing = false;
 }
}
