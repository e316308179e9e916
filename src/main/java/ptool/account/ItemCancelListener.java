/*
 * Dialog button that closes the dialog and finishes the cost item list screen; no save call is
 * made here.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemCancelListener implements
        DialogInterface.OnClickListener {

    final CodeCostItemList              outer;

    ItemCancelListener(CodeCostItemList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.finish();
    }
}
