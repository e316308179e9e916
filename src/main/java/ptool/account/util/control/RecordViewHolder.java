/*
 * Holds direct references to the views of one account-record row, together with the adapter passed
 * to its constructor.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RecordViewHolder {
    public ImageView iconImage;
    public ImageView arrowImage;
    public TextView titleText;
    public TextView amountText;
    public TextView dateText;
    public TextView statusText;
    public LinearLayout menuLayout;
    /**
     * Fixed at construction; the view fields start null.
     */
    final AccountRecordListViewAdapter adapter;

    public RecordViewHolder( AccountRecordListViewAdapter adapter ) {
        this.adapter = adapter;
    }
}
