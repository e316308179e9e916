/*
 * Handler that, on any message, dismisses the editor's popup and clears popupShown so that later
 * timeout checks skip it.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TicklerNoteDismissHandler extends Handler {

    private final TicklerNote ticklerNote;

    TicklerNoteDismissHandler(TicklerNote updater) {
        this.ticklerNote = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        this.ticklerNote.popup.dismiss();
        this.ticklerNote.popupShown = false;
    }

}
