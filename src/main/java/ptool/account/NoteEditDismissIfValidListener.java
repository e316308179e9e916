package ptool.account;

import android.content.DialogInterface;

class NoteEditDismissIfValidListener implements DialogInterface.OnClickListener
{
	final CalendarNoteEdit edit;
	NoteEditDismissIfValidListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		if(edit.saveNote())
		{
			dialog.dismiss();
			edit.finish();
		}
	}
}
