/*
 * Click handler that only resets the owner's filters, by calling resetFilters.
 */
package ptool.account;

import android.view.View;

class TicklerListSyncClick implements View.OnClickListener {

    final TicklerList owner;

    TicklerListSyncClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.resetFilters();
    }
}
