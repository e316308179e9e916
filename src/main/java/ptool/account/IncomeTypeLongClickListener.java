/*
 * Opens a menu when an income type row is long-pressed, offering new, edit and delete plus a
 * cancel button. IncomeTypeMenuChoiceListener handles the choice and keeps the pressed position,
 * so edit and delete act on that row.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class IncomeTypeLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final CodeIncomeTypeList      outer;

    IncomeTypeLongClickListener(CodeIncomeTypeList outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
                                   long arg3) {
        AlertDialogBuilder builder = new AlertDialogBuilder(
                outer);
        builder.setTitle(R.string.p_c_account_item_menu_title);

        // The order of these three strings sets the which index, 0, 1 or 2, that the choice
        // listener maps to add, edit and delete. Reordering them means changing that listener too.
        builder.setItems(new String[] {
                                 outer.getResources().getString(R.string.p_c_account_income_type_menu_new),
                                 outer.getResources().getString(R.string.p_c_account_income_type_menu_edit),
                                 outer
                                         .getResources()
                                         .getString(R.string.p_c_account_income_type_menu_delete) },
                new IncomeTypeMenuChoiceListener(this,
                        position));

        builder.setNegativeButton(R.string.p_c_account_action_cancel,
                new IncomeTypeMenuCancelListener(this));

        builder.create().show();

        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }
}
