/*
 * Click listener that opens BorrowNote in insert mode for the list's current recordType, expecting
 * a result under request code 37.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class BorrowListAddListener implements View.OnClickListener {

 final BorrowList list;

 BorrowListAddListener(BorrowList list) {
  this.list = list;
 }

 @Override
 public void onClick(View v) {
  Intent i = new Intent(list, BorrowNote.class);
  i.setAction(Intent.ACTION_INSERT);
  i.putExtra("Type", list.recordType);
  list.startActivityForResult(i, 37);
 }
}
