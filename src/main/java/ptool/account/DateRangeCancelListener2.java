/*
 * Cancel button of the date range menu. Its onClick is empty, so choosing it changes no filter and
 * starts no reload.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DateRangeCancelListener2 implements OnClickListener {
    final DateRangeMenuListener parent;

    DateRangeCancelListener2(DateRangeMenuListener detailList) {
        this.parent = detailList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
