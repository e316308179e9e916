/*
 * Dialog button that closes the dialog and finishes the CodeCostForNote screen; this listener
 * makes no save call.
 */
package ptool.account;

import android.content.DialogInterface;

class NoteCancelListener implements
        DialogInterface.OnClickListener {

    final CodeCostForNote outer;

    NoteCancelListener(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.finish();
    }
}
