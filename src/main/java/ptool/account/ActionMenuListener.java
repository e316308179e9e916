/*
 * Carries out a choice from the long-press popup menu of the record list. The dialog's which value
 * selects the action, and index, fixed when the listener is built, names the list row that the
 * edit and delete actions apply to.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

// 账目记录列表框记录长按事件弹出菜单项选择响应事件监听者
class ActionMenuListener implements DialogInterface.OnClickListener {

    // 菜单项对应列表项索引
    private final int index;
    // 账目记录列表框记录长按事件弹出菜单
    final CreditRecordListItemLongClickListener menu;

    /**
     * 构造函数。
     *
     * @param menu  账目记录列表框记录长按事件弹出菜单
     * @param index 菜单项对应列表项索引
     */
    ActionMenuListener(CreditRecordListItemLongClickListener menu,
                       int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // which is the tapped menu position: 0 and 1 open new-entry screens and ignore index, 2 to
        // 5 call into the record list, and any other value does nothing.
        if (which == 0) {
            Intent intent = new Intent(menu.recordList, CostNote.class);
            // The new cost entry is prefilled with the current credit's limit and owner, and blank
            // name, category and item extras. Its result returns to the record list under request
            // code 1.
            intent.putExtra("AccountIdAgency", menu.recordList.credit.getLimit());
            intent.putExtra("AccountNameAgency", menu.recordList.credit.getOwner());
            intent.putExtra("CostNameAgency", "");
            intent.putExtra("CostCategoryAgency", "");
            intent.putExtra("CostItemAgency", "");
            intent.setAction(Intent.ACTION_INSERT);
            menu.recordList.startActivityForResult(intent, 1);
        } else if (which == 1) {
            // A new action entry opens with no extras and returns its result under request code 3.
            Intent intent = new Intent(menu.recordList, ActionNote.class);
            intent.setAction(Intent.ACTION_INSERT);
            menu.recordList.startActivityForResult(intent, 3);
        } else if (which == 2) {
            // 编辑
            menu.recordList.editRecord(index);
        } else if (which == 3) {
            // 删除
            menu.recordList.confirmDeleteRecord(index);
        } else if (which == 4) {
            // 直接删除
            menu.recordList.deleteRecord(index);
        } else if (which == 5) {
            // 删除全部
            menu.recordList.clearAllRecords();
        }
    }
}
