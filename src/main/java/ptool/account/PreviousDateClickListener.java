package ptool.account;

import android.view.View;

class PreviousDateClickListener implements View.OnClickListener
{
	final CalendarNoteEdit edit;
	PreviousDateClickListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(View v)
	{
		if(edit.index == 0) edit.index = edit.noteIds.size() - 1;
		else edit.index--;
		edit.refreshNote();
	}
}
