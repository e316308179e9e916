/*
 * Handler that finishes a statistics load on its thread: it refreshes the screen and then
 * dismisses the progress dialog, whatever the message holds.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// 账目统计加载提示框关闭消息事件处理者
class CreditStatDismissHandler extends Handler {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatDismissHandler(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void handleMessage(Message msg) {
        stat.refresh();
        stat.progressDialog.dismiss();
    }
}
