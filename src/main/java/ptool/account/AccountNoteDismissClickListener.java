/*
 * Dialog button handler that closes the dialog and then finishes the given AccountNote, without
 * saving anything first.
 */
package ptool.account;

import android.content.DialogInterface;

class AccountNoteDismissClickListener implements DialogInterface.OnClickListener{
	final AccountNote note;

	AccountNoteDismissClickListener(AccountNote note) {
		this.note=note;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		this.note.finish();
	}
}
