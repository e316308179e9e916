/*
 * Dialog button handler that dismisses the dialog and then calls Main's doExit, for any button
 * pressed.
 */
package ptool.account;

import android.content.DialogInterface;

class ExitDialogListener2 implements android.content.DialogInterface.OnClickListener {
	
	final Main main;
	
	ExitDialogListener2(Main main){
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	    main.doExit();
	}
};
