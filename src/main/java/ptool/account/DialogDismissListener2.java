/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button was
 * pressed.
 */
package ptool.account;

import android.content.DialogInterface;

class DialogDismissListener2  implements android.content.DialogInterface.OnClickListener {
	
	final Main main;
	
	DialogDismissListener2(Main main){
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
};
