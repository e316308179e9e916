/*
 * Handler that makes the note screen's submit button clickable again whenever any message arrives,
 * ignoring the message contents.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class AccountNoteHandler2 extends Handler {

    private final AccountNote accountNote;

    AccountNoteHandler2(AccountNote updater) {
        this.accountNote = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        this.accountNote.submitButton.setClickable(true);
    }

}
