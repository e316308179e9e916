/*
 * Shows or hides the statistics detail list container on each click.
 */
package ptool.account;

import android.view.View;

// 账目统计展开事件监听者
class CreditStatDetailToggleListener implements View.OnClickListener {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatDetailToggleListener(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void onClick(View v) {
        // Only GONE is treated as hidden, so an INVISIBLE container is set to GONE rather than
        // shown.
        if (stat.listContainer.getVisibility() == View.GONE) {
            stat.listContainer.setVisibility(View.VISIBLE);
        } else {
            stat.listContainer.setVisibility(View.GONE);
        }
    }
}
