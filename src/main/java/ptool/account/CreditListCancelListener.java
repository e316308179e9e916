/*
 * Cancel button listener for prompts on the record list. Clicking only lets the dialog close, and
 * no record or list state changes.
 */
package ptool.account;

import android.content.DialogInterface;

// 账目记录列表提示框取消按钮监听者
class CreditListCancelListener implements DialogInterface.OnClickListener {
    // 账目记录列表
    final CreditRecordList creditList;

    /**
     * 构造函数。
     *
     * @param creditList 账目记录列表
     */
    CreditListCancelListener(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // 提示框隐藏
    }
}
