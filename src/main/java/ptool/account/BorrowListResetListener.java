/*
 * Click listener that clears every BorrowList filter, blanks both date buttons and marks both
 * dates cleared, sets the search title to the SearchAll text and reloads the data. All of this
 * runs before the toast, which shows the same SearchAll string as the title.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class BorrowListResetListener implements View.OnClickListener {

 final BorrowList borrowList;

 BorrowListResetListener(BorrowList borrowList) {
  this.borrowList = borrowList;
 }

 @Override
 public void onClick(View v) {
  borrowList.resetFilters();
  borrowList.startDateCleared = true;
  borrowList.endDateCleared = true;
  borrowList.startDateButton.setText("");
  borrowList.endDateButton.setText("");
  borrowList.searchTitle = borrowList
    .getResources()
    .getString(R.string.SearchAll);
  borrowList.loadData();
  AccountUtil.showToast(borrowList, borrowList
    .getResources()
    .getString(R.string.SearchAll), Toast.LENGTH_SHORT, R.drawable.ic_info);
 }
}
