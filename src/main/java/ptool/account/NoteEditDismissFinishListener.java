package ptool.account;

import android.content.DialogInterface;

class NoteEditDismissFinishListener implements DialogInterface.OnClickListener
{
	final CalendarNoteEdit edit;
	NoteEditDismissFinishListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		dialog.dismiss();
		edit.finish();
	}
}
