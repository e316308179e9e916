/*
 * Cancel handler for the quick date menu built by ShowDateMenuClickListener; it holds that
 * listener but takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class CancelDateOptionListener implements DialogInterface.OnClickListener {

	final ShowDateMenuClickListener dialog;
	
	CancelDateOptionListener(ShowDateMenuClickListener dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
