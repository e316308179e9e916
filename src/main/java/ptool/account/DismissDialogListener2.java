/*
 * Dialog button handler whose only action is dismissing the dialog that was clicked.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
	
	final ActionList list;
	
	DismissDialogListener2(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}

}
