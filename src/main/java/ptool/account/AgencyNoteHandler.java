/*
 * Handler that takes a Schedule from the message object, shows its type on the date button and
 * clears the button's selected state.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class AgencyNoteHandler extends Handler {

    final AgencyNote note;

    AgencyNoteHandler(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Schedule: any other object throws ClassCastException, and null fails
        // at getType.
        Schedule schedule = (Schedule) msg.obj;
        note.dateButton.setText(schedule.getType());
        note.dateButton.setSelected(false);
    }
}
