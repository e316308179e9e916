/*
 * Handler run when loading finishes: on any message it dismisses the progress dialog, hides the
 * progress bar and refreshes the list.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TicklerListDoneHandler extends Handler {
    final TicklerList owner;

    TicklerListDoneHandler(TicklerList owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.progressDialog.dismiss();
        owner.progressBar.setVisibility(View.GONE);
        owner.refreshList();
    }
}
