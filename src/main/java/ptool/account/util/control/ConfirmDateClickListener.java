/*
 * Builds the chosen date from the three wheel positions, stores it in the entry as date and as
 * formatted remark and type, sends the entry and closes the picker.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class ConfirmDateClickListener implements View.OnClickListener {	
	final DatePickerDialog dialog;
	
	ConfirmDateClickListener(DatePickerDialog datePicker){
		dialog = datePicker;
	}
	
	@Override
	public void onClick(View v) {
		// Year index i stands for the base year minus 10 plus i, so index 13 gives three years
		// after the starting year; the month index is already zero-based like Calendar.MONTH, and
		// the day index needs one added.
		dialog.calendar.set(dialog.yearWheel.getCurrentItem()
				+ dialog.calendar.get(Calendar.YEAR) - 10, dialog.monthWheel
				.getCurrentItem(), dialog.dayWheel.getCurrentItem() + 1);
		dialog.entry.setRemark(AccountUtil.formatDate(dialog.calendar));
		dialog.entry.setType(AccountUtil.formatDate(dialog.calendar));
		dialog.entry.setDate(dialog.calendar);
		Message msg = dialog.handler.obtainMessage();
		msg.obj = dialog.entry;
		dialog.handler.sendMessage(msg);
		
		dialog.dismiss();
	}
}
