package ptool.account;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener
{
	final CalendarNoteList list;
	NoOpClickListener2(CalendarNoteList list) {this.list = list;}

	public void onClick(View v) {}
}
