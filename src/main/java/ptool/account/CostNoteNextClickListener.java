/*
 * Steps to the next record id and shows it, wrapping from the last index back to 0.
 */
package ptool.account;

import android.view.View;

class CostNoteNextClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteNextClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
  	    // With 3 ids, index 2 wraps to 0, while index 1 moves to 2.
  	    if(note.recordIndex == note.costIds.size() -1){
   	    	note.recordIndex = 0;
		}else{
			note.recordIndex+=1;		
		}
	    note.showRecord();
	}
}
