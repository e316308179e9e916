/*
 * Dialog listener for AccountCheck that only dismisses the dialog. The activity reference is
 * stored but never read.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissDialogListener4 implements
		DialogInterface.OnClickListener {
	final AccountCheck activity;

	DismissDialogListener4(AccountCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
