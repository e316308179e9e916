/*
 * Dialog handler that saves the AccountNote and, only if saveNote returns true, dismisses the
 * dialog and finishes the note.
 */
package ptool.account;

import android.content.DialogInterface;

class AccountNoteExitClickListener implements DialogInterface.OnClickListener {
	final AccountNote note;

	AccountNoteExitClickListener(AccountNote note) {
		this.note = note;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.note.saveNote()) {
			dialog.dismiss();
			this.note.finish();
		}
	}
}
