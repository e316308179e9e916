package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

import ptool.account.util.AlertDialogBuilder;

class NoteItemActionDialogListener implements DialogInterface.OnClickListener
{
	final NoteItemLongClickListener parent;
	private final String date;
	private final int index;
	NoteItemActionDialogListener(NoteItemLongClickListener parent, String date, int index) {this.parent = parent; this.date = date; this.index = index;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		if(clickid == 0)
		{
	    	parent.list.selectedIndex = parent.list.listView.getFirstVisiblePosition();
	    	Intent intent = new Intent(parent.list,CalendarNoteEdit.class);
	    	intent.putExtra("Date", date);
	    	intent.putExtra("IndexValue", index);
	    	intent.putStringArrayListExtra("NoteIdList", parent.list.dates);
	    	parent.list.startActivityForResult(intent, 140);
		}
		else if(clickid == 1)
		{
			parent.list.selectedIndex = parent.list.listView.getFirstVisiblePosition();
			AlertDialogBuilder deleteDialog = new AlertDialogBuilder(parent.list);
			deleteDialog.setMessage(R.string.title_delete);
			deleteDialog.setIcon(R.drawable.errxx);
			deleteDialog.setPositiveButton(R.string.lable_yes, new DeleteNoteConfirmListener(this, date));
			deleteDialog.setNegativeButton(R.string.lable_no, new NoOpCancelListener(this));
			deleteDialog.create().show();
	    }
	}
}
