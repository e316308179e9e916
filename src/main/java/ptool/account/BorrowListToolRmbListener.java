/*
 * Click listener that starts the ToolRmb activity from BorrowList, waiting for a result under
 * request code 188.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class BorrowListToolRmbListener implements View.OnClickListener {

 final BorrowList list;

 BorrowListToolRmbListener(BorrowList list) {
  this.list = list;
 }

 @Override
 public void onClick(View v) {
  Intent i = new Intent(list, ToolRmb.class);
  list.startActivityForResult(i, 188);
 }
}
