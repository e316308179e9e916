/*
 * Opens the record list for a month tapped in the statistics list. The tapped position becomes a
 * month of the year held in stat.calendar, and computeSchedule fills a ScheduleDates for that
 * month. The schedule's end date is passed as DateFrom together with the credit id.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import ptool.account.model.ScheduleDates;
import ptool.account.util.AccountUtil;

// 账目统计月份单击响应事件处理。
class CreditStatMonthClickListener implements AdapterView.OnItemClickListener {

    // 视图类型
    private final int viewId;
    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat   账目统计活动窗口
     * @param viewId 视图类型
     */
    CreditStatMonthClickListener(CreditStat stat,
                                 int viewId) {
        this.stat = stat;
        this.viewId = viewId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        // The last row is excluded, so tapping it does nothing. For example, with 13 rows,
        // positions 0 to 11 act and position 12 is ignored.
        if (position < stat.statRows.size() - 1) {
            Calendar monthStart = Calendar.getInstance();
            // Only the times list view opens records; a listener built with any other viewId does
            // nothing.
            if (viewId == R.id.times_list_view) {
                // The position is used directly as the zero-based Calendar month, so position 0
                // means January of the stat year, day 1.
                monthStart.set(stat.calendar.get(Calendar.YEAR), position, 1);
                ScheduleDates planDate = new ScheduleDates();
                stat.statManager.computeSchedule(stat.creditItem, monthStart, planDate);
                Calendar month;
                // When the month start falls after the schedule's end date, that end date is moved
                // one month later before use.
                if (monthStart.compareTo(planDate.getEndDate()) > 0) {
                    month = planDate.getEndDate();
                    month.add(Calendar.MONTH, 1);
                } else {
                    month = planDate.getEndDate();
                }
                // 打开账目记录列表页面并传入账目编号与起始日期
                Intent intent = new Intent(stat, CreditRecordList.class);
                intent.putExtra("CreditId", stat.creditId);
                intent.putExtra("DateFrom", AccountUtil.formatDate(month));
                // Request code 15 routes the record list's result back to this statistics screen.
                stat.startActivityForResult(intent, 15);
            }
        }
    }
}
