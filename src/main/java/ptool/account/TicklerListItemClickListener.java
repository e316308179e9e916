/*
 * Row tap handler for the note list: while a popup is showing, a tap only closes it; otherwise the
 * handler records the first visible position and opens the tapped note.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class TicklerListItemClickListener implements AdapterView.OnItemClickListener {

    private final TicklerList ticklerList;

    TicklerListItemClickListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (ticklerList.popupShowing) {
            ticklerList.layoutPopupClose.performClick();
        } else {
            ticklerList.listScrollPosition = ticklerList.listView.getFirstVisiblePosition();
            ticklerList.openNoteEditor(position);
        }
    }

}
