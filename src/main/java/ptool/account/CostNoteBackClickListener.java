/*
 * Saves the current record before leaving. After a successful save the screen finishes, except
 * when mode is nonzero and recordId is null; in that case the record is shown again instead. A
 * failed save keeps the screen open.
 */
package ptool.account;

import android.view.View;

class CostNoteBackClickListener implements View.OnClickListener {
		final CostNote note;
		CostNoteBackClickListener(CostNote x){
			note = x;
		}
		public void onClick(View v) {
			if(note.saveRecord()){
				if(note.mode == 0){
		    	    	note.finish();
				}else{
			    	if(note.recordId == null){
			            note.showRecord();
			    	}else{
			      		note.finish();     		
			    	}
				}
			}
		}
}
