/*
 * Calls unlock on every record currently listed when the dialog is confirmed, then shows one
 * message and reloads the list.
 */
package ptool.account;

import android.content.DialogInterface;

import ptool.account.util.AccountUtil;

// 债权/债务记录列表全部删除事件监听者
class DeleteAllCreditListener implements DialogInterface.OnClickListener {

    // 债权/债务记录列表
    final CreditRecordList creditList;

    /**
     * 构造函数。
     *
     * @param creditList 债权/债务记录列表
     */
    DeleteAllCreditListener(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        for (int i = 0; i < creditList.records.size(); i++) {
            // ListRecordTypeValue picks the store: "支出" goes to cost, "收入" to income, and any
            // other value to the action store. ListRecordId is passed as a string.
            if (creditList.records.get(i).get("ListRecordTypeValue").equals("支出")) {
                creditList.costRecordStore.unlock(creditList.records.get(i).get("ListRecordId").toString());
            } else if (creditList.records.get(i).get("ListRecordTypeValue").equals("收入")) {
                creditList.incomeRecordStore.unlock(creditList.records.get(i).get("ListRecordId").toString());
            } else {
                creditList.actionRecordStore.unlock(creditList.records.get(i).get("ListRecordId").toString());
            }
        }
        // This runs once after the loop, even for an empty list, and refreshRecords then reloads
        // the rows.
        AccountUtil.showMessage(creditList, creditList.getResources().getString(R.string.msg_del_all_account), 0, R.drawable.msg_info);
        // 刷新数据
        creditList.refreshRecords();
    }
}
