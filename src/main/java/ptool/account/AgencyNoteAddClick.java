/*
 * Click handler that moves focus, marks the date button selected and hides the keyboard; if input
 * is valid, it opens a time picker seeded with a new schedule.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.TimePickerDialog;

class AgencyNoteAddClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteAddClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View button) {
        note.headerText.requestFocus();
        note.dateButton.setSelected(true);
        AccountUtil.hideKeyboard(note.paidDateRow);
        if (AccountUtil.isInputValid()) {
            // The schedule carries an empty id and the date button's current text as its remark;
            // the picker is given saveHandler to report back through.
            Schedule schedule = new Schedule();
            schedule.setId("");
            schedule.setRemark(note.dateButton.getText().toString());
            new TimePickerDialog(button, note.saveHandler, schedule, false).show();
        }
    }
}
