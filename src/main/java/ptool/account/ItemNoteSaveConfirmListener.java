/*
 * Confirm button of the CodeCostItemNote save prompt: on a successful save it closes the dialog
 * and finishes the screen; on failure both stay open.
 */
package ptool.account;

import android.content.DialogInterface;

class ItemNoteSaveConfirmListener implements
        DialogInterface.OnClickListener {

    final CodeCostItemNote outer;

    ItemNoteSaveConfirmListener(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Save the data
        if (outer.save()) {
            dialog.dismiss();
            outer.finish();
        }
    }
}
