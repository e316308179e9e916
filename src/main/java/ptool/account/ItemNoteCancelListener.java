/*
 * Dialog button that closes the dialog and finishes the CodeCostItemNote screen; this listener
 * makes no save call.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemNoteCancelListener implements
        DialogInterface.OnClickListener {

    final CodeCostItemNote outer;

    ItemNoteCancelListener(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.finish();
    }
}
