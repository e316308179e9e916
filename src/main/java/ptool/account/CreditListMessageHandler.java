/*
 * Routes messages posted to the record list onto its row actions, with msg.what naming the action
 * and msg.arg1 the row index.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// 账目基表消息事件处理者
class CreditListMessageHandler extends Handler {

    // 账目基表列表
    final CreditRecordList creditList;

    /**
     * 构造函数。
     *
     * @param creditList 账目基表列表
     */
    CreditListMessageHandler(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 edits, 2 asks to confirm deletion, 3 deletes at once, and 4 views. Any other
        // value is ignored. For example, what=3 with arg1=5 deletes row 5 without a prompt.
        switch (msg.what) {
            case 1:
                // 编辑
                creditList.editRecord(msg.arg1);
                break;
            case 2:
                // 删除
                creditList.confirmDeleteRecord(msg.arg1);
                break;
            case 3:
                // 直接删除
                creditList.deleteRecord(msg.arg1);
                break;
            case 4:
                // 查看
                creditList.viewRecord(msg.arg1);
                break;
            default:
                break;
        }
    }
}
