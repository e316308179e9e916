/*
 * Deletes a cost item after the user confirms, but only when its reference count is zero; it then
 * reloads the list and shows a success toast. If anything still refers to the code, nothing is
 * deleted and a warning toast names the item.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

import ptool.account.model.Receipt;
import ptool.account.util.AccountUtil;

class ItemDeleteConfirmListener implements
        DialogInterface.OnClickListener {
    final CodeCostItemList outer;
    private final String code;
    private final String name;

    ItemDeleteConfirmListener(CodeCostItemList outer, String code,
                              String name) {
        this.outer = outer;
        this.code = code;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // A count of 2, for example, means the item is still referenced, so the else branch runs
        // and the record stays.
        if (outer.dao.countReferences(code) == 0) {
            Receipt categoryItem = outer.dao.findByCode(code);
            outer.dao.delete(categoryItem);

            // Reloads after the delete so the removed item disappears from the list.
            outer.reloadList();

            AccountUtil.showToast(
                    outer,
                    outer.getResources().getString(
                            R.string.p_c_account_msg_delete_ok),
                    Toast.LENGTH_SHORT,
                    R.drawable.toast_icon_success);
        } else {
            // The name fills the first argument of the resource pattern, so the warning says which
            // item is in use.
            String errMsg = MessageFormat.format(
                    outer.getResources().getString(
                            R.string.p_c_account_msg_delete_confirm_msg_for_ref),
                    name);
            AccountUtil.showToast(outer, errMsg,
                    Toast.LENGTH_SHORT, R.drawable.toast_icon_warn);
        }
    }
}
