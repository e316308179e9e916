package ptool.account;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnClickListener
{
	final NoteItemActionDialogListener parent;
	NoOpCancelListener(NoteItemActionDialogListener parent) {this.parent = parent;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		//不执行任何操作
	}
}
