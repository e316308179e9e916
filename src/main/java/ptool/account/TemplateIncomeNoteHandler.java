/*
 * Expects a Schedule in the message's obj; it writes the schedule's remark into the amount button
 * and clears the button's selected state. Any other obj type fails the cast.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class TemplateIncomeNoteHandler extends Handler {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteHandler(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		Schedule schedule = (Schedule) msg.obj;
		owner.amountButton.setText(schedule.getRemark());
		owner.amountButton.setSelected(false);
	}
}
