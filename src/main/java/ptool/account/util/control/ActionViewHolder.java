/*
 * Holds direct references to the views of one action list row, plus the adapter passed to its
 * constructor.
 */
package ptool.account.util.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionViewHolder {
    public ImageView iconImage;
    public TextView titleText;
    public TextView dateText;
    public TextView statusText;
    public TextView amountText;
    public LinearLayout menuLayout;
    public ImageView arrowImage;
    /**
     * Fixed at construction; the public view fields start null.
     */
    final ActionListViewAdapter adapter;

    public ActionViewHolder( ActionListViewAdapter adapter ) {
        this.adapter = adapter;
    }
}
