/*
 * Handler that re-enables clicks on the note's submit button when any message arrives, whatever
 * its code.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class AgencyNoteClickableHandler extends Handler {

    final AgencyNote note;

    AgencyNoteClickableHandler(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void handleMessage(Message msg) {
        note.submitButton.setClickable(true);
    }
}
