/*
 * Routes messages posted to the income list onto row actions, with msg.what naming the action and
 * msg.arg1 the row index.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// 投资记录消息事件处理者
class IncomeListMessageHandler extends Handler {

    // 投资记录列表
    final IncomeList incomeList;

    /**
     * 构造函数。
     *
     * @param incomeList 投资记录列表
     */
    IncomeListMessageHandler(IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 toggles the row's check mark, 2 edits, 3 asks to confirm deletion, and 4 picks
        // the row. Other values are ignored; for example, what=1 with arg1=2 toggles row 2.
        switch (msg.what) {
            case 1:
                // 标记选择
                incomeList.toggleChecked(msg.arg1);
                break;
            case 2:
                // 编辑
                incomeList.editIncome(msg.arg1);
                break;
            case 3:
                // 删除
                incomeList.confirmDelete(msg.arg1);
                break;
            case 4:
                // 选择
                incomeList.pickIncome(msg.arg1);
                break;
            default:
                break;
        }
    }
}
