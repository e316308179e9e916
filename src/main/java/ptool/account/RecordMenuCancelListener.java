/*
 * Cancel button listener for the record list's long-press menu. Its onClick does nothing, so the
 * menu closes and no record changes.
 */
package ptool.account;

import android.content.DialogInterface;

// 账目记录列表长按事件弹出菜单监听者
class RecordMenuCancelListener implements DialogInterface.OnClickListener {

    // 账目记录列表框记录长按事件弹出菜单
    final CreditRecordListItemLongClickListener menu;

    /**
     * 构造函数。
     *
     * @param menu 账目记录列表框记录长按事件弹出菜单
     */
    RecordMenuCancelListener(CreditRecordListItemLongClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // 提示框隐藏
    }
}
