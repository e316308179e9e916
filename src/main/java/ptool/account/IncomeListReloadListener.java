/*
 * Clears the income list's filter settings on click through resetFilters.
 */
package ptool.account;

import android.view.View;

// 重新加载按钮响应事件监听者
class IncomeListReloadListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListReloadListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        incomeList.resetFilters();
    }
}
