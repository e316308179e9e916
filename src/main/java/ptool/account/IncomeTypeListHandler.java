/*
 * Runs income type list actions on the handler's thread, chosen by message code. Code 1 starts
 * adding, code 2 edits the row in arg1 and code 3 asks to delete that row; other codes are
 * ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class IncomeTypeListHandler extends Handler {

    final CodeIncomeTypeList              outer;

    IncomeTypeListHandler(CodeIncomeTypeList outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                outer.startAddIncomeType();
                break;
            case 2:
                outer.editIncomeType(msg.arg1);
                break;
            case 3:
                outer.confirmDelete(msg.arg1);
                break;
            default:
                break;
        }
    }
}
