/*
 * Forwards each click on the attached view to CostNote.confirmExit.
 */
package ptool.account;

import android.view.View;

class CostNoteRefreshViewClickListener implements View.OnClickListener {
		final CostNote note;
		CostNoteRefreshViewClickListener(CostNote x){
			note = x;
		}
		public void onClick(View v) {
			note.confirmExit();
		}
}
