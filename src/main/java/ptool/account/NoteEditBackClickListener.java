package ptool.account;

import android.view.View;

class NoteEditBackClickListener implements View.OnClickListener
{
	final CalendarNoteEdit edit;
	NoteEditBackClickListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(View v)
	{
		try {edit.showDeleteDialog();} catch (Exception e) {}
	}
}
