/*
 * Blanks the entry's remark and type, sends the entry to the Handler and closes the picker; the
 * entry's stored date is left untouched.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class ClearDateClickListener implements View.OnClickListener {
	final DatePickerDialog dialog;
	
	ClearDateClickListener(DatePickerDialog datePicker){
		dialog = datePicker;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = dialog.handler.obtainMessage();
		dialog.entry.setRemark("");
		dialog.entry.setType("");
		msg.obj = dialog.entry;
		dialog.handler.sendMessage(msg);
		dialog.dismiss();
	}
}
