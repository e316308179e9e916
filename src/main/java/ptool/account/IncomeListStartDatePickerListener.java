/*
 * Opens a date picker for the filter's start date, editing incomeList.dateFrom and showing the
 * result on dateFromButton.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

// 投资记录筛选起始日期选择按钮响应事件监听者
class IncomeListStartDatePickerListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListStartDatePickerListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // label_start_date titles the picker, and true is passed as the last option.
        PickerHelper.showDatePicker(incomeList, incomeList.dateFrom,
                incomeList.dateFromButton, R.string.label_start_date, true);
    }
}
