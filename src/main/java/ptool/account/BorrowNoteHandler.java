/*
 * Handler that writes a Schedule's remark into a BorrowNote button and deselects it: the amount
 * button when the id is BorrowCount, otherwise the fee button.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class BorrowNoteHandler extends Handler {

 final BorrowNote note;

 BorrowNoteHandler(BorrowNote note) {
  this.note = note;
 }

 @Override
 public void handleMessage(Message msg) {
  // msg.obj must be a Schedule with a non-null id; anything else throws here or on the next line.
  Schedule o = (Schedule) msg.obj;
  if (o.getId().equals("BorrowCount")) {
   note.amountButton.setText(o.getRemark());
   note.amountButton.setSelected(false);
  } else {
   note.feeButton.setText(o.getRemark());
   note.feeButton.setSelected(false);
  }
 }

}
