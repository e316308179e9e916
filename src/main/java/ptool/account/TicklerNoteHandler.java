/*
 * Handler that takes a Schedule from msg.obj, shows its remark on the date button and stores a
 * clone of its date as the editor calendar.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

import ptool.account.model.Schedule;

class TicklerNoteHandler extends Handler {

    private final TicklerNote ticklerNote;

    TicklerNoteHandler(TicklerNote updater) {
        this.ticklerNote = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        final Schedule item = (Schedule) msg.obj;
        this.ticklerNote.dateButton.setText(item.getRemark());
        // The clone keeps later changes to the schedule's calendar from moving the editor's date.
        this.ticklerNote.calendar = (Calendar) item.getDate().clone();
    }

}
