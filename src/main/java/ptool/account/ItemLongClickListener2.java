/*
 * Opens a menu when a cost item row is long-pressed, offering new, edit and delete plus a cancel
 * button. ItemMenuChoiceListener receives the choice together with the pressed position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class ItemLongClickListener2 implements
        AdapterView.OnItemLongClickListener {

    final CodeCostItemList      outer;

    ItemLongClickListener2(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
                                   long arg3) {
        AlertDialogBuilder builder = new AlertDialogBuilder(
                outer);
        builder.setTitle(R.string.p_c_account_item_menu_title);

        // The order of these strings fixes the which index, 0 new, 1 edit and 2 delete, that
        // ItemMenuChoiceListener switches on, so changing the order means changing that listener
        // as well.
        builder.setItems(new String[] {
                                 outer.getResources().getString(R.string.p_c_account_item_menu_new),
                                 outer.getResources().getString(R.string.p_c_account_item_menu_edit),
                                 outer
                                         .getResources()
                                         .getString(R.string.p_c_account_item_menu_delete) },
                new ItemMenuChoiceListener(this,
                        position));

        builder.setNegativeButton(R.string.p_c_account_action_cancel,
                new ItemMenuCancelListener(this));

        builder.create().show();

        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }
}
