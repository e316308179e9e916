/*
 * Click handler that only toggles the owner's popup, by calling togglePopup.
 */
package ptool.account;

import android.view.View;

class TicklerListRefreshClick implements View.OnClickListener {

    final TicklerList owner;

    TicklerListRefreshClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.togglePopup();
    }
}
