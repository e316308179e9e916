/*
 * Clears a TimePickerDialog entry by setting its time and label to empty strings, posts the entry
 * as msg.obj to the dialog's handler and closes the dialog.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class DialogOwnerClickListener implements android.view.View.OnClickListener {
	final TimePickerDialog owner;
	DialogOwnerClickListener(final TimePickerDialog older)
	{ owner = older; }
	@Override
	public void onClick(View v) {
		final Message msg = owner.handler.obtainMessage();	
		owner.entry.setTime("");
		owner.entry.setTimeLabel("");
		msg.obj = owner.entry;
		owner.handler.sendMessage(msg);
		owner.close();
	}
}
