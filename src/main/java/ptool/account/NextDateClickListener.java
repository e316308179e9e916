package ptool.account;

import android.view.View;

class NextDateClickListener implements View.OnClickListener
{
	final CalendarNoteEdit edit;
	NextDateClickListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(View v)
	{
		if(edit.index == edit.noteIds.size() - 1) edit.index = 0;
		else edit.index++;
		edit.refreshNote();
	}
}
