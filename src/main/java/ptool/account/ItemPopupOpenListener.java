/*
 * Opens an ItemAdapterPopup for one cost item row, from that row's function area. The popup's
 * frame and the side it shows on are chosen by the clicked view's on-screen y. It is given the
 * adapter's handler, so its menu actions reach the list.
 */
package ptool.account;

import android.graphics.drawable.Drawable;
import android.view.View;

class ItemPopupOpenListener implements
        View.OnClickListener {

    final ItemListAdapter               adapter;
    private final int                   position;

    ItemPopupOpenListener(ItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int[] locs = new int[2];

        v.getLocationOnScreen(locs);

        // Uses the same 200 test as ItemAdapterPopup's layout choice, so frame and layout match.
        // For example, y 350 gives toastframe, layout 2 and showAbove, while y 150 gives
        // toastframe_2, layout 1 and showBelow.
        if (locs[1] > 200) {
            ItemAdapterPopup popup = new ItemAdapterPopup(
                    adapter, v, position, adapter.handler);
            // Set background
            Drawable drawable = adapter
                    .list
                    .getResources()
                    .getDrawable(
                            R.drawable.toastframe);
            popup.setBackgroundDrawable(drawable);
            popup.showAbove(0, 30);
        } else {
            ItemAdapterPopup popup = new ItemAdapterPopup(
                    adapter, v, position, adapter.handler);
            // Set background
            Drawable drawable = adapter
                    .list
                    .getResources()
                    .getDrawable(
                            R.drawable.toastframe_2);
            popup.setBackgroundDrawable(drawable);
            popup.showBelow(0, -30);
        }
    }
}
