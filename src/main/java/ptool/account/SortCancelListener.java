package ptool.account;

import android.content.DialogInterface;

/**
 * Canceling sort dialog has no effect.
 */
class SortCancelListener implements DialogInterface.OnClickListener {
    final SortOptionsClick parentClick;

    SortCancelListener(SortOptionsClick parentClick) {
        this.parentClick = parentClick;
    }

    /**
     * The negative button still needs a listener. Leaving it empty just lets the dialog close.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
