/*
 * Handler that hides the progress bar and refreshes the list on any message; unlike
 * TicklerListDoneHandler, it leaves the progress dialog alone.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TicklerListLoadHandler extends Handler {
    final TicklerList owner;

    TicklerListLoadHandler(TicklerList owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.progressBar.setVisibility(View.GONE);
        owner.refreshList();
    }
}
