/*
 * Opens a list picker for the flag button. Its entries come from fillWeekdaysWithEmpty with the
 * leading entry removed, and they are loaded only while the cache is empty.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

// 投资记录项目选择按钮子项目选择响应事件监听者
class IncomeListSubItemPickerListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListSubItemPickerListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        if (incomeList.cachedIds.size() == 0) { // 列表为空时加载，并去掉首项
            ListHelper.fillWeekdaysWithEmpty(incomeList.cachedIds, incomeList);
            // The first filled entry is dropped. If loading yielded just one entry, the list is
            // empty again, the warning shows, and the next click reloads.
            incomeList.cachedIds.remove(0);
        }
        // An empty list shows a short warning. Otherwise the flag button's hint titles the picker.
        if (incomeList.cachedIds.size() > 0) {
            PickerHelper.showListPicker(incomeList, incomeList.cachedIds,
                    incomeList.flagButton, incomeList.flagButton.getHint().toString());
        } else {
            AccountUtil.showMessage(incomeList, incomeList.getResources().getString(R.string.msg_no_items), Toast.LENGTH_SHORT, R.drawable.msg_warn);
        }
    }
}
