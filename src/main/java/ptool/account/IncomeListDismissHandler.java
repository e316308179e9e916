/*
 * Handler that ends the income list's loading phase. On any message it dismisses the loading
 * dialog and then refreshes the list.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// 投资记录列表关闭提示消息事件处理者
class IncomeListDismissHandler extends Handler {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListDismissHandler(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void handleMessage(Message msg) {
        incomeList.loadingDialog.dismiss();
        incomeList.refreshList();
    }
}
