/*
 * Shows or hides the income list's top bar on each click and swaps the header icon to match.
 */
package ptool.account;

import android.view.View;

// 收入页眉图表隐藏点击监听者。
class IncomeListToggleListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数
     *
     * @param incomeList 投资记录列表
     */
    IncomeListToggleListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // 切换工具栏显示或隐藏
        if (incomeList.topBar.getVisibility() == View.GONE) {
            // Only GONE counts as hidden, so an INVISIBLE bar is set to GONE with the head_down
            // image.
            incomeList.topBar.setVisibility(View.VISIBLE);
            incomeList.headerIcon.setImageResource(R.drawable.head_up);
        } else {
            incomeList.topBar.setVisibility(View.GONE);
            incomeList.headerIcon.setImageResource(R.drawable.head_down);
        }
    }
}
