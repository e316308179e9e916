package ptool.account;

import android.content.DialogInterface;

import ptool.account.util.AccountUtil;

class NoteEditDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final CalendarNoteEdit edit;
	NoteEditDeleteConfirmListener(CalendarNoteEdit edit) {this.edit = edit;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		edit.noteManager.deleteNote(edit.note);
		AccountUtil.notifyDataChanged(edit);
		AccountUtil.showToast(edit, edit.getResources().getString(R.string.hint_delete_success), 0, R.drawable.infoxx);
		edit.finish();
	}
}
