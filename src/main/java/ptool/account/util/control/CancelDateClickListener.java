/*
 * Closes the date picker without reading the wheels; the entry is sent as it stands, which after
 * setupWheels holds the starting date formatted into remark and type.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class CancelDateClickListener implements android.view.View.OnClickListener {
	final DatePickerDialog dialog;
	
	CancelDateClickListener(DatePickerDialog datePicker){
		dialog=datePicker;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = dialog.handler.obtainMessage();
		msg.obj = dialog.entry;
		dialog.handler.sendMessage(msg);
		dialog.dismiss();
	}
}
