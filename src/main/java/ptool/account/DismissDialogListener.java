/*
 * Close button of the result dialog; it only dismisses the dialog it is attached to.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final ResultDialogListener resultListener;

	DismissDialogListener(ResultDialogListener paramActionHolder) {
		resultListener = paramActionHolder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
