/*
 * Click handler that empties the list's search box by setting its text to the empty string.
 */
package ptool.account;

import android.view.View;

class TicklerListClearListener implements View.OnClickListener {

    private final TicklerList ticklerList;

    TicklerListClearListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    public void onClick(View v) {
        this.ticklerList.searchEditText.setText("");
    }

}
