/*
 * Shows the remark of the Schedule carried in a message on the note's remark view, then clears
 * that view's selected state.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class AccountNoteHandler extends Handler {
	final AccountNote accountNote;

	AccountNoteHandler(AccountNote note) {
		this.accountNote = note;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must hold a Schedule, or this cast throws ClassCastException.
		Schedule schedule = (Schedule) msg.obj;
		accountNote.remarkView.setText(schedule.getRemark());
		accountNote.remarkView.setSelected(false);
	}
}
