/*
 * Runs cost item list actions on the handler's thread, chosen by message code. Code 1 starts an
 * insert, 2 edits the row in arg1 and 3 confirms its deletion; other codes are ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class ItemListHandler extends Handler {

    final CodeCostItemList          outer;

    ItemListHandler(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                outer.startInsert();
                break;
            case 2:
                outer.startEdit(msg.arg1);
                break;
            case 3:
                outer.confirmDelete(msg.arg1);
                break;
            default:
                break;
        }
    }
}
