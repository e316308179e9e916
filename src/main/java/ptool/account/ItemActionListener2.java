/*
 * Maps the option chosen in the long-press menu to an IncomeList action for the row at position: 0
 * toggles the mark, 1 edits, 2 asks to confirm deletion, 3 clones through pickIncome. Any other
 * value does nothing. The indices follow the options array in IncomeListItemLongClick.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemActionListener2 implements DialogInterface.OnClickListener {
    final IncomeListItemLongClick owner;
    private final int position;

    ItemActionListener2(IncomeListItemLongClick owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.list.toggleChecked(position);
        } else if (which == 1) {
            owner.list.editIncome(position);
        } else if (which == 2) {
            owner.list.confirmDelete(position);
        } else if (which == 3) {
            owner.list.pickIncome(position);
        }
    }
}
