/*
 * Handler that makes the note editor's save button clickable again on any message, whatever it
 * contains.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TicklerNoteEnableHandler extends Handler {

    private final TicklerNote ticklerNote;

    TicklerNoteEnableHandler(TicklerNote updater) {
        this.ticklerNote = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        this.ticklerNote.saveButton.setClickable(true);
    }

}
