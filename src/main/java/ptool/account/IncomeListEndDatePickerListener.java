/*
 * Opens a date picker for the filter's end date, editing incomeList.dateTo and showing the result
 * on dateToButton.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

// 投资记录筛选结束日期选择按钮响应事件监听者
class IncomeListEndDatePickerListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListEndDatePickerListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // label_end_date titles the picker, and true is passed as the last option.
        PickerHelper.showDatePicker(incomeList, incomeList.dateTo,
                incomeList.dateToButton, R.string.label_end_date, true);
    }
}
