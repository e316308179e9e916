/*
 * Starts the note editor for a new entry with request code 140, passing a date string that
 * AccountUtil formats.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class NewNoteClickListener implements View.OnClickListener {

	final CalendarNote owner;

	NewNoteClickListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 新建日记，传递当前日期
		Intent intent = new Intent(owner, CalendarNoteEdit.class);
		// Calendar.getInstance() gives the current moment, not the date selected on the calendar.
		String sDate = AccountUtil.formatDate(Calendar.getInstance());
		intent.putExtra("Date", sDate);
		owner.startActivityForResult(intent, 140);
	}
}
