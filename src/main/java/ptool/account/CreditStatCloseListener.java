/*
 * Closes the statistics activity by calling finish when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

// 账目统计页面关闭监听者
class CreditStatCloseListener implements View.OnClickListener {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatCloseListener(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void onClick(View v) {
        stat.finish();
    }
}
