/*
 * Decline button of the cost item delete prompt; its click does nothing, so the item stays.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemDeleteCancelListener implements
        DialogInterface.OnClickListener {

    final CodeCostItemList          outer;

    ItemDeleteCancelListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
