/*
 * Opens the category picker for the filter's mark button, titled label_category, passing false as
 * the final option.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

// 投资记录筛选类型选择按钮响应事件监听者
class IncomeListCategoryPickerListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListCategoryPickerListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // The picker writes the chosen category back into markButton.
        PickerHelper.showCategoryPicker(incomeList, incomeList.markButton,
                R.string.label_category, false);
    }
}
