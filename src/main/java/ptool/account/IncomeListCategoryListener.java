/*
 * Opens a list picker for the type button, filled with account entries that are loaded on first
 * use and reused on later clicks.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

// 收入类型选择按钮响应事件监听者
class IncomeListCategoryListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListCategoryListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // pendingChanges is filled only while it is empty, so later clicks show the same entries
        // without reloading.
        if (incomeList.pendingChanges.size() == 0) { // 列表为空时加载
            ListHelper.fillAccountList(incomeList.pendingChanges, incomeList);
        }
        // If loading still produced nothing, a short warning shows instead of an empty picker.
        // Otherwise the button's hint becomes the picker title.
        if (incomeList.pendingChanges.size() > 0) {
            PickerHelper.showListPicker(incomeList, incomeList.pendingChanges,
                    incomeList.typeButton, incomeList.typeButton.getHint().toString());
        } else {
            AccountUtil.showMessage(incomeList, incomeList.getResources().getString(R.string.msg_no_items), Toast.LENGTH_SHORT, R.drawable.msg_warn);
        }
    }
}
