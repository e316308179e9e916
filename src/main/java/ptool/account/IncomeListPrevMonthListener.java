/*
 * Moves the income list's date range back one month on click, rebuilds the month title, then
 * reloads the incomes.
 */
package ptool.account;

import android.view.View;

import java.text.MessageFormat;
import java.util.Calendar;

import ptool.account.util.AccountUtil;

// 上一月记录显示按钮响应事件监听者
class IncomeListPrevMonthListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListPrevMonthListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        incomeList.dateFrom = AccountUtil.copyCalendar(incomeList.dateFrom);
        incomeList.dateFrom.add(Calendar.MONTH, -1);
        // dateTo follows the shifted dateFrom, so the range still covers exactly that one month.
        incomeList.dateTo = AccountUtil.lastDayOfMonth(incomeList.dateFrom);
        incomeList.rangeTitle = incomeList.getResources().
                getString(R.string.msg_month);
        // The year goes in as a string to avoid number grouping, and the month is Calendar's
        // zero-based value plus one, so December, index 11, shows as 12.
        incomeList.rangeTitle = MessageFormat.format(incomeList.rangeTitle,
                String.valueOf(incomeList.dateTo.get(Calendar.YEAR)),
                incomeList.dateTo.get(Calendar.MONTH) + 1);
        // The reload comes after the range and title are updated, so it uses the new month.
        incomeList.loadIncomes();
    }
}
