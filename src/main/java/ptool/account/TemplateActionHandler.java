/*
 * Routes messages to TemplateActionList by their what code. Code 1 starts an insert, and codes 2
 * to 5 pass msg.arg1 to the editor, options, rename or shortcut action; any other code is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TemplateActionHandler extends Handler {
  final TemplateActionList actions;
  TemplateActionHandler(TemplateActionList list) {
    this.actions = list;
  }
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      actions.startInsert();
      break;
    case 2:
      actions.startEditor(msg.arg1);
      break;
    case 3:
      actions.showItemOptions(msg.arg1);
      break;
    case 4:
      actions.renameItem(msg.arg1);
      break;
    case 5:
      actions.createShortcut(msg.arg1);
      break;
    default:
      break;
    }
  }
}
