/*
 * Click handler that finishes the note list screen on every click.
 */
package ptool.account;

import android.view.View;

class TicklerListCloseListener implements View.OnClickListener {

    private final TicklerList ticklerList;

    TicklerListCloseListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    public void onClick(View v) {
        this.ticklerList.finish();
    }

}
