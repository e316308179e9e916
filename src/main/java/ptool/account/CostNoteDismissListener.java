/*
 * Dialog button handler that only dismisses its dialog, leaving the CostNote screen and its record
 * untouched.
 */
package ptool.account;

import android.content.DialogInterface;

class CostNoteDismissListener implements DialogInterface.OnClickListener {
	final CostNote note;
	CostNoteDismissListener(CostNote x){
		note = x;
	}
	public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
