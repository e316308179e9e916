/*
 * Receives an amount result as a Schedule in msg.obj and writes its remark to one of two buttons.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class NoteMessageHandler extends Handler {

	final ActionNote note;

	NoteMessageHandler(ActionNote note) {
		this.note = note;
	}

	@Override
	public void handleMessage(Message msg) { // 接受消息

		Schedule schedule = (Schedule) msg.obj;

		// Id "ActionCount" targets amountButton; every other id targets feeButton. Either way the
		// button is then unselected.
		if (schedule.getId().equals("ActionCount")) {

			note.amountButton.setText(schedule.getRemark());
			note.amountButton.setSelected(false);

		} else {

			note.feeButton.setText(schedule.getRemark());
			note.feeButton.setSelected(false);

		}

	}

}
