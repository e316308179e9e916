/*
 * Opens a list picker for the account button with type entries, loading them only the first time
 * the cached list is empty.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

// 投资记录项目选择按钮项目选择响应事件监听者
class IncomeListItemPickerListener implements View.OnClickListener {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListItemPickerListener(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void onClick(View v) {
        // fillTypeList runs with false only while selectionList is empty, so the entries are
        // loaded once and then reused.
        if (incomeList.selectionList.size() == 0) { // 列表为空时加载
            ListHelper.fillTypeList(incomeList.selectionList, incomeList, false);
        }
        // An empty result after loading shows a short warning. Otherwise the account button's hint
        // titles the picker.
        if (incomeList.selectionList.size() > 0) {
            PickerHelper.showListPicker(incomeList, incomeList.selectionList,
                    incomeList.accountButton, incomeList.accountButton.getHint().toString());
        } else {
            AccountUtil.showMessage(incomeList, incomeList.getResources().getString(R.string.msg_no_items), Toast.LENGTH_SHORT, R.drawable.msg_warn);
        }
    }
}
