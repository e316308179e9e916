/*
 * Handler that routes note actions by message code: 1 opens a new note, 2 edits, 3 confirms
 * deletion and 4 exports, with 2 to 4 taking the list position from arg1.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TicklerListHandler extends Handler {

    private final TicklerList ticklerList;

    TicklerListHandler(TicklerList updater) {
        this.ticklerList = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes outside 1 to 4 are ignored.
        if (msg.what == 1) {
            this.ticklerList.openNewNote();
        } else if (msg.what == 2) {
            this.ticklerList.openNoteEditor(msg.arg1);
        } else if (msg.what == 3) {
            this.ticklerList.confirmDelete(msg.arg1);
        } else if (msg.what == 4) {
            this.ticklerList.exportNote(msg.arg1);
        }
    }

}
