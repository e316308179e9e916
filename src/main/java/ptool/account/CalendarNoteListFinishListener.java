package ptool.account;

import android.view.View;

class CalendarNoteListFinishListener implements View.OnClickListener
{
	final CalendarNoteList list;
	CalendarNoteListFinishListener(CalendarNoteList list) {this.list = list;}

	public void onClick(View v) {list.finish();}
}
