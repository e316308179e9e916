/*
 * Moves the statistics view one year back and reloads it through showLoading.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

// 账目统计视图前一年。
class CreditStatPrevMonthListener implements View.OnClickListener {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatPrevMonthListener(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void onClick(View v) {
        // The shared calendar changes in place, so month taps afterwards use the earlier year.
        stat.calendar.add(Calendar.YEAR, -1);
        stat.showLoading();
    }
}
