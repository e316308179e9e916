/*
 * Applies the income list filter and closes the filter popup on click.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

// 投资记录筛选提交按钮响应事件监听者
class IncomeListConfirmListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListConfirmListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // 执行过滤
        AccountUtil.applyFilter(incomeList);
        // The popup is dismissed after filtering, and filterPopupShown is cleared so the popup's
        // toggle state matches.
        incomeList.filterPopup.dismiss();
        incomeList.filterPopupShown = false;
    }
}
