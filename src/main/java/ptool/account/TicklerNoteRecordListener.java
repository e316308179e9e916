/*
 * Click handler that hides the keyboard and, when the access check passes, opens a date picker
 * popup seeded with the editor's calendar that reports to its clockHandler.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.DatePickerPopup;

class TicklerNoteRecordListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteRecordListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        AccountUtil.dismissInput(this.ticklerNote.locationLayout);
        this.ticklerNote.pageText.requestFocus();
        // If checkAccess fails, the keyboard is still hidden but no picker appears.
        if (AccountUtil.checkAccess()) {
            final Schedule schedule = new Schedule();
            schedule.setDate(this.ticklerNote.calendar);
            new DatePickerPopup(v, this.ticklerNote.clockHandler, schedule, false).show();
        }
    }

}
