/*
 * Dialog button listener for the credit list whose click does nothing, so pressing it simply
 * closes the prompt with no change.
 */
package ptool.account;

import android.content.DialogInterface;

// 债权/债务记录列表提示框取消按钮监听者
class CreditListNoopListener implements DialogInterface.OnClickListener {

    // 债权/债务记录列表
    final CreditRecordList creditList;

    /**
     * 构造函数。
     *
     * @param creditList 债权/债务记录列表
     */
    CreditListNoopListener(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // 提示框隐藏
    }
}
