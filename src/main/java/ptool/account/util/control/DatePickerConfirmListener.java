/*
 * Confirms a TimePickerDialog: writes the hour and minute wheels into its calendar, stores the
 * formatted time as the entry's time and label, posts the entry to the dialog's handler and closes
 * it.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

import java.util.Calendar;

class DatePickerConfirmListener implements android.view.View.OnClickListener {
	final TimePickerDialog owner;
	DatePickerConfirmListener(final TimePickerDialog older)
	{ owner = older; }
	@Override
	public void onClick(View v) {
		// Date fields are written back unchanged, and wheel indexes serve directly as the hour and
		// minute.
		owner.calendar.set(owner.calendar.get(Calendar.YEAR), 
				owner.calendar.get(Calendar.MONTH), 
				owner.calendar.get(Calendar.DAY_OF_MONTH),
				owner.hourWheel.getCurrentItem(),
				owner.minuteWheel.getCurrentItem());			
		owner.entry.setTime(owner.timeFormat.format(owner.calendar.getTime()));	
		owner.entry.setTimeLabel(owner.timeFormat.format(owner.calendar.getTime()));
		final Message msg=owner.handler.obtainMessage();
		msg.obj=owner.entry;
		owner.handler.sendMessage(msg);
		owner.close();
	}
}
