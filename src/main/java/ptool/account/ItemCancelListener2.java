/*
 * Cancel-button listener for the long-press menu in IncomeListItemLongClick; its handler does
 * nothing, so no row action runs.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemCancelListener2 implements DialogInterface.OnClickListener {
    final IncomeListItemLongClick owner;

    ItemCancelListener2(IncomeListItemLongClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
