/*
 * Opens CostNote's input dialog on each click of the attached view.
 */
package ptool.account;

import android.view.View;

class CostNoteShowClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteShowClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.showInputDialog();
	}
}
