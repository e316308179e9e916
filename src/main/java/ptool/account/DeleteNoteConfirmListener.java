package ptool.account;

import android.content.DialogInterface;

import ptool.account.model.AddressRecord;
import ptool.account.util.AccountUtil;

class DeleteNoteConfirmListener implements DialogInterface.OnClickListener
{
	final NoteItemActionDialogListener parent;
	private final String date;
	DeleteNoteConfirmListener(NoteItemActionDialogListener parent, String date) {this.parent = parent; this.date = date;}

	public void onClick(DialogInterface dialog, int clickid)
	{
		AddressRecord note = parent.parent.list.noteFilter.findByDate(AccountUtil.parseDate(date));
		parent.parent.list.noteFilter.deleteNote(note);
		parent.parent.list.loadNotes();
		AccountUtil.notifyDataChanged(parent.parent.list);
		AccountUtil.showToast(parent.parent.list, parent.parent.list.getResources().getString(R.string.hint_delete_success), 0, R.drawable.infoxx);
	}
}
