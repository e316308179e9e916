/*
 * Dialog button handler that dismisses the dialog and then finishes the CostNote screen without
 * calling saveRecord.
 */
package ptool.account;

import android.content.DialogInterface;

class CostNoteDismissFinishListener implements DialogInterface.OnClickListener {
	final CostNote note;
	CostNoteDismissFinishListener(CostNote x){
		note = x;
	}
	public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	   	note.finish();
	}

}
