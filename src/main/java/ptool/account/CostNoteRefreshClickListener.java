/*
 * Moves focus to the index label, then calls openMap on the CostNote screen.
 */
package ptool.account;

import android.view.View;

class CostNoteRefreshClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteRefreshClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
    	 note.openMap();
	}
}
