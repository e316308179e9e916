package ptool.account;

import android.view.View;

class NoteEditSaveClickListener2 implements View.OnClickListener
{
	final CalendarNoteEdit edit;
	NoteEditSaveClickListener2(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(View v)
	{
		try {edit.confirmExit();} catch (Exception e) {}
	}
}
