/*
 * Moves the statistics view one year forward and reloads it through showLoading.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

// 账目统计视图下一年。
class CreditStatNextMonthListener implements View.OnClickListener {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatNextMonthListener(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void onClick(View v) {
        // stat.calendar is shared, so later month taps build their dates from the new year.
        stat.calendar.add(Calendar.YEAR, 1);
        stat.showLoading();
    }
}
