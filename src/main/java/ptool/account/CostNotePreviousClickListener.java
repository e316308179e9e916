/*
 * Steps to the previous record id and shows it, wrapping from index 0 to the last index.
 */
package ptool.account;

import android.view.View;

class CostNotePreviousClickListener implements View.OnClickListener {
	final CostNote note;
	CostNotePreviousClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
 	    if(note.recordIndex == 0){
   	    	// With 3 ids, index 0 becomes 2.
   	    	note.recordIndex = note.costIds.size() -1;
		}else{
			note.recordIndex -= 1 ;		
		}
	    note.showRecord();
	}
}
