/*
 * Click listener that toggles a layout between GONE and VISIBLE and swaps the arrow image to
 * match. Showing the layout sets the expand drawable, and hiding it sets collapse.
 */
package ptool.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ToggleLayoutListener implements View.OnClickListener {

    final AgencyList list;

    private final LinearLayout layout;

    private final ImageView arrowView;

    ToggleLayoutListener(AgencyList list,
                         LinearLayout layout,
                         ImageView arrowView) {
        this.list = list;
        this.layout = layout;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as hidden, so an INVISIBLE layout is treated as shown and gets set to
        // GONE.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.expand);
        } else {
            layout.setVisibility(View.GONE);
            arrowView.setImageResource(R.drawable.collapse);
        }
    }
}
