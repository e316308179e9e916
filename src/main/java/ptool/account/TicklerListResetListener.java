/*
 * Click handler that clears the list filters, reloads the notes and restores the initial title, in
 * that order.
 */
package ptool.account;

import android.view.View;

class TicklerListResetListener implements View.OnClickListener {

    private final TicklerList ticklerList;

    TicklerListResetListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    public void onClick(View v) {
        ticklerList.resetFilters();
        ticklerList.loadTicklers();
        ticklerList.titleTextView.setText(R.string.title_tickler_initial);
    }

}
