/*
 * Flips the statistics display mode between 201 and 200 on each click, then updates the type view
 * and refreshes the data.
 */
package ptool.account;

import android.view.View;

// 账目统计模式切换事件监听者
class CreditStatModeListener implements View.OnClickListener {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatModeListener(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 201, including 200 or an unset mode, becomes 201.
        if (stat.showType == 201) {
            stat.showType = 200;
        } else {
            stat.showType = 201;
        }
        stat.updateTypeView();
        stat.refresh();
    }
}
