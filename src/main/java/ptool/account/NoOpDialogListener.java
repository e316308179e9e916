package ptool.account;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener
{
	final CalendarNoteEdit edit;
	NoOpDialogListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		//不执行任何操作
	}
}
