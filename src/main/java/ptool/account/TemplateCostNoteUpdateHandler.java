/*
 * Takes the Schedule in msg.obj from the amount input, sets its remark as the amount button text
 * and clears the button's selected state; msg.obj must be a Schedule or the cast fails.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import ptool.account.model.Schedule;

class TemplateCostNoteUpdateHandler extends Handler {
	final TemplateCostNote note;

	TemplateCostNoteUpdateHandler(TemplateCostNote note) {
		this.note = note;
	}

	@Override
	public void handleMessage(Message msg) {
		Schedule schedule = (Schedule) msg.obj;
		Button button = note.amountButton;
		String str = schedule.getRemark();
		button.setText(str);
		this.note.amountButton.setSelected(false);
	}
}
