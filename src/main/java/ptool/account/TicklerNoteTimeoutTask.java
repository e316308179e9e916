package ptool.account;

import java.util.Date;

/**
 * Checks whether the popup has been idle too long.
 */
class TicklerNoteTimeoutTask implements Runnable {

    private final TicklerNote ticklerNote;

    TicklerNoteTimeoutTask(TicklerNote updater) {
        this.ticklerNote = updater;
    }

    public void run() {
        // closes the popup once it has been idle for more than three seconds
        if ((this.ticklerNote.popupShown) && (new Date().getTime() - this.ticklerNote.lastActionTime > 3000L)) {
            this.ticklerNote.updateHandler.obtainMessage().sendToTarget();
        }
    }

}
