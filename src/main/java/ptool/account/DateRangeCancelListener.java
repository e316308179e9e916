package ptool.account;

import android.content.DialogInterface;

/**
 * Canceling date range prompt has no effect.
 */
class DateRangeCancelListener implements DialogInterface.OnClickListener {
    final DateRangeClick parentClick;

    DateRangeCancelListener(DateRangeClick parentClick) {
        this.parentClick = parentClick;
    }

    /**
     * Leaving this empty lets the dialog close with the filter untouched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
