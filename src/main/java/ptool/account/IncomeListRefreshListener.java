/*
 * Shows or hides the income list's filter popup on click by delegating to toggleFilterPopup.
 */
package ptool.account;

import android.view.View;

// 账务类型图标显示点击监听者。
class IncomeListRefreshListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数
     *
     * @param incomeList 投资记录列表
     */
    IncomeListRefreshListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        incomeList.toggleFilterPopup();
    }
}
