/*
 * Click handler whose click does nothing; the list reference it stores is never used.
 */
package ptool.account;

import android.view.View;

class TicklerListNoOpClickListener implements View.OnClickListener {

    private final TicklerList ticklerList;

    TicklerListNoOpClickListener(TicklerList listener) {
        this.ticklerList = listener;
    }

    public void onClick(View v) {/*no action*/}

}
