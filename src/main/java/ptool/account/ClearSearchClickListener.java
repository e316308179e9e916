package ptool.account;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
	final CalendarNoteList list;
	ClearSearchClickListener(CalendarNoteList list) {this.list = list;}

	public void onClick(View v) {list.searchEdit.setText("");}
}
