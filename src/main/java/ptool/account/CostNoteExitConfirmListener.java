/*
 * Confirms leaving CostNote: the record is saved first, and only a successful save dismisses the
 * dialog and finishes the screen.
 */
package ptool.account;

import android.content.DialogInterface;

class CostNoteExitConfirmListener implements DialogInterface.OnClickListener {
	final CostNote note;
	CostNoteExitConfirmListener(CostNote x){
		note = x;
	}
	public void onClick(DialogInterface dialog, int which) {
	    if(note.saveRecord()){
		    dialog.dismiss();
		    note.finish();
	    }
	}

}
