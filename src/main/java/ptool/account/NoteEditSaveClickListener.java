package ptool.account;

import android.view.View;

class NoteEditSaveClickListener implements View.OnClickListener
{
	final CalendarNoteEdit edit;
	NoteEditSaveClickListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(View v)
	{
		try {edit.confirmExit();} catch (Exception e) {}
	}
}
