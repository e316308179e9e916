/*
 * Moves the record list one month forward on click, then recomputes its date range and reloads the
 * records.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

// 账目记录列表下一月按钮事件监听者
class AddCreditRecordListener implements View.OnClickListener {

    // 账目记录列表
    final CreditRecordList creditList;

    /**
     * 构造函数。
     *
     * @param creditList 账目记录列表
     */
    AddCreditRecordListener(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void onClick(View v) {
        // baseDate is shifted in place, and computeDateRange must run before refreshRecords so the
        // reload uses the new bounds.
        creditList.baseDate.add(Calendar.MONTH, 1);
        creditList.computeDateRange();
        creditList.refreshRecords();
    }
}
