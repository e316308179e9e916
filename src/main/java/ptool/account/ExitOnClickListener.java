/*
 * Dialog button handler that dismisses the dialog and then ends the whole process through
 * System.exit(0), skipping normal activity finishing.
 */
package ptool.account;

import android.content.DialogInterface;

class ExitOnClickListener implements android.content.DialogInterface.OnClickListener{
	final Loading loading;
	
	ExitOnClickListener(Loading loading){
		this.loading = loading;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		    System.exit(0);
	    }
}
