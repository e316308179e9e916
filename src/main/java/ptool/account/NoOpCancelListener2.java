package ptool.account;

import android.content.DialogInterface;

class NoOpCancelListener2 implements DialogInterface.OnClickListener
{
	final NoteItemLongClickListener parent;
	NoOpCancelListener2(NoteItemLongClickListener parent) {this.parent = parent;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		//不执行任何操作
	}
}
