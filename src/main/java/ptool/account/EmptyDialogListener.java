/*
 * Dialog button handler with an empty body; clicking it runs no code of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	
	final ActionList list;
	
	EmptyDialogListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
