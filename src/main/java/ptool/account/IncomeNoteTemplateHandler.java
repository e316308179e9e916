/*
 * Handler that reads a Schedule from msg.obj, clears amountButton's selected state, and shows the
 * Schedule's remark as the amount text, the same remark field IncomeNoteTagClick uses.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class IncomeNoteTemplateHandler extends Handler {
    final IncomeNote note;

    IncomeNoteTemplateHandler(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void handleMessage(Message msg) {
        Schedule schedule = (Schedule) msg.obj;
        note.amountButton.setSelected(false);
        note.amountButton.setText(schedule.getRemark());
    }
}
