/*
 * Turns a long press on a borrow list row into an operate menu. The row map supplies its type,
 * checked flag and remark. The type decides which id key to read, and the checked flag decides
 * between a shorter and a longer menu, giving twelve variants. Each variant has its own item
 * listener and cancel listener. Each item listener receives this object, the type, the id and the
 * remark, and resolves the chosen index against the label array built here, so label order and
 * index handling must change together.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import java.util.HashMap;

import ptool.account.util.AlertDialogBuilder;

class BorrowItemLongClickListener implements OnItemLongClickListener {
    /**
     * The owning list activity, whose filter state and context every menu uses.
     */
    final BorrowList activity;

    BorrowItemLongClickListener(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // While the filter panel is showing, a long press only closes it, the same as a child tap
        // does.
        if (this.activity.filterShowing) {
            this.activity.layoutFilterToggle.performClick();
        } else {
            // Each row must be a HashMap holding ListBorrowType, ListBorrowChecked and
            // ListBorrowMark; if any key is missing, its toString call throws a
            // NullPointerException.
            HashMap<String, Object> item = (HashMap) adapterView.getItemAtPosition(position);
            String type = item.get("ListBorrowType").toString();
            String isChecked = item.get("ListBorrowChecked").toString();
            String borrowMark = item.get("ListBorrowMark").toString();
            // Base records (OUT, IN, CLAIMS) are identified by ListBorrowId, and their _BACK
            // counterparts by ListBorrowBackId.
            if (type.equals("OUT")) {
                String borrowId = item.get("ListBorrowId").toString();
                // A row whose checked flag equals the marker string gets the three-item menu
                // handled by BorrowOutActionListener. Any other value gets the five-item menu.
                if (isChecked.equals("是")) {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"新增借出", "查看借出", "查看对账单"}, new BorrowOutActionListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerE(this)).create().show();
                } else {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"新增借出", "编辑借出", "删除借出", "收回资金", "查看对账单"}, new BorrowOutMenuListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerI(this)).create().show();
                }
            } else if (type.equals("OUT_BACK")) {
                // OUT_BACK menus have two items when checked and three when not, and take the id
                // from the back-id key.
                String borrowId = item.get("ListBorrowBackId").toString();
                if (isChecked.equals("是")) {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"查看收回", "查看对账单"}, new BorrowChoiceListenerC(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerJ(this)).create().show();
                } else {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"编辑收回", "删除收回", "查看对账单"}, new BorrowMenuListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerK(this)).create().show();
                }
            } else if (type.equals("IN")) {
                String borrowId = item.get("ListBorrowId").toString();
                if (isChecked.equals("是")) {
                    // The unchecked IN menu's five items map to indices 0 to 4 in
                    // BorrowInActionListener.
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"新增借入", "查看借入", "查看对账单"}, new BorrowAddMenuListenerB(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowInMenuCancelListener(this)).create().show();
                } else {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"新增借入", "编辑借入", "删除借入", "归还资金", "查看对账单"}, new BorrowInActionListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerA(this)).create().show();
                }
            } else if (type.equals("IN_BACK")) {
                String borrowId = item.get("ListBorrowBackId").toString();
                if (isChecked.equals("是")) {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"查看还款", "查看对账单"}, new BorrowTypeChoiceListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerB(this)).create().show();
                } else {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"编辑还款", "删除还款", "查看对账单"}, new BorrowActionMenuListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerC(this)).create().show();
                }
            } else if (type.equals("CLAIMS")) {
                String borrowId = item.get("ListBorrowId").toString();
                if (isChecked.equals("是")) {
                    // CLAIMS follows the same shape as OUT and IN: three items when checked, five
                    // when not.
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"新增报销回款", "查看报销记录", "查看对账单"}, new BorrowAddMenuListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerD(this)).create().show();
                } else {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"新增报销回款", "编辑报销回款", "删除报销回款", "新增垫付记录", "查看对账单"}, new BorrowFullMenuListener(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerF(this)).create().show();
                }
            } else if (type.equals("CLAIMS_BACK")) {
                String borrowId = item.get("ListBorrowBackId").toString();
                if (isChecked.equals("是")) {
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"查看垫付记录", "查看对账单"}, new BorrowChoiceListenerB(this, type, borrowId, borrowMark)).setPositiveButton(R.string.cancel, new BorrowCancelListenerG(this)).create().show();
                } else {
                    // Only the unchecked CLAIMS_BACK menu also passes the linked base record's
                    // ListBorrowId alongside the back id.
                    String linkBorrowId = item.get("ListBorrowId").toString();
                    new AlertDialogBuilder(this.activity).setTitle(R.string.lable_operate_menu).setItems(new String[]{"编辑垫付记录", "删除垫付记录", "查看对账单", "复制垫付记录"}, new BorrowLinkMenuListener(this, type, borrowId, borrowMark, linkBorrowId)).setPositiveButton(R.string.cancel, new BorrowCancelListenerH(this)).create().show();
                }
            }
        }
        // A type matching none of the six shows no menu. Returning true consumes the long press,
        // so the child click does not also fire.
        return true;
    }
}
