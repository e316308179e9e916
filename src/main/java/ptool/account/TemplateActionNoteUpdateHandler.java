/*
 * Receives the Schedule in msg.obj from the amount input, shows its remark as the amount button
 * text and clears the button's selected state.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class TemplateActionNoteUpdateHandler extends Handler{
	final TemplateActionNote note;

	TemplateActionNoteUpdateHandler(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void handleMessage(Message msg) {
		Schedule schedule = (Schedule) msg.obj;
		this.note.amountButton.setText(schedule.getRemark());
		this.note.amountButton.setSelected(false);
	}
}
