/*
 * Handles a long press on an income row by showing a menu with four options: mark or unmark, edit,
 * delete and clone. As with a plain tap, an open filter popup is closed instead. The row index
 * goes to ItemActionListener2, which maps the chosen menu position to an IncomeList method, so
 * this options order and that listener's branches must match.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import ptool.account.util.AlertDialogBuilder;

class IncomeListItemLongClick implements AdapterView.OnItemLongClickListener {
    final IncomeList list;

    IncomeListItemLongClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
        if (list.filterPopupShown) {
            list.filterToggle.performClick();
        } else {
            // The first option's label depends on the row's ListIncomeChecked value: exactly the
            // string 是 gives the unmark label, anything else the mark label. incomeRecords must
            // hold a Map with that key at this index.
            String toggleLabel = ((Map) list.incomeRecords.get(index))
                    .get("ListIncomeChecked").toString().equals("是")
                    ? list.getResources().getString(R.string.label_unmark_income)
                    : list.getResources().getString(R.string.label_mark_income);

            AlertDialogBuilder builder = new AlertDialogBuilder(list);
            builder.setTitle(R.string.label_choice_option);

            String[] options = {
                    toggleLabel,
                    list.getResources().getString(R.string.button_edit),
                    list.getResources().getString(R.string.button_delete),
                    list.getResources().getString(R.string.button_clone)
            };

            // The index is captured when the menu opens and is used for whichever option is chosen
            // later.
            builder.setItems(options, new ItemActionListener2(this, index));
            builder.setNegativeButton(R.string.button_cancel, new ItemCancelListener2(this));
            builder.create().show();
        }
        // Returning true consumes the long press, so the list does not also deliver an
        // ordinary item click.
        return true;
    }
}
