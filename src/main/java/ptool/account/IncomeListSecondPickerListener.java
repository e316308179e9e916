/*
 * Opens the amount picker for the filter's maximum amount, bound to maxCountButton and anchored to
 * the filterBar view.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

// 投资记录筛选最大金额选择按钮响应事件监听者
class IncomeListSecondPickerListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListSecondPickerListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // The picker writes the chosen amount into maxCountButton.
        PickerHelper.showAmountPicker(incomeList, incomeList.maxCountButton,
                incomeList.findViewById(R.id.filterBar), true);
    }
}
