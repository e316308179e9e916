/*
 * Dialog button handler tied to ShowDialogListener whose click body is empty, so the press runs no
 * code here.
 */
package ptool.account;

import android.content.DialogInterface;

class DialogDismissNoopListener implements DialogInterface.OnClickListener {
	final ShowDialogListener holder;
	DialogDismissNoopListener(ShowDialogListener x){
		holder = x;
	}
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
