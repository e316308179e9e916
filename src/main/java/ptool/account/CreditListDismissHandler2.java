/*
 * Handler that ends the record list's loading phase. On any message it dismisses the loading
 * dialog and then shows the summary popup.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// 账目记录列表关闭提示框消息处理器
class CreditListDismissHandler2 extends Handler {

    // 账目记录列表
    final CreditRecordList creditList;

    /**
     * 构造函数。
     *
     * @param creditList 账目记录列表
     */
    CreditListDismissHandler2(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored: every message dismisses and then shows the popup.
        creditList.loadingDialog.dismiss();
        creditList.showSummaryPopup();
    }
}
