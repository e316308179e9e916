/*
 * Handler that maps Message.what codes 1 to 5 onto AccountList operations, passing msg.arg1 as the
 * argument for codes 2 to 5; any other code is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class AccountListHandler extends Handler {

 final AccountList list;

 AccountListHandler(AccountList list) {
  this.list = list;
 }

 @Override
 public void handleMessage(Message msg) {
  switch (msg.what) {
   case 1:
    list.showList();
    break;
   case 2:
    list.openNote(msg.arg1);
    break;
   case 3:
    list.showDetail(msg.arg1);
    break;
   case 4:
    list.editAccount(msg.arg1);
    break;
   case 5:
    list.deleteAccount(msg.arg1);
    break;
   default:
  }
 }

}
