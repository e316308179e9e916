/*
 * Enables the agency layout and, when AccountUtil.canProceed allows it, opens a date picker bound
 * to the note's calendar and dateButton.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CostNoteSelectClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteSelectClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
    	 AccountUtil.enableLayout(note.layoutAgency);
	     if(AccountUtil.canProceed()){
	        	PickerHelper.showPicker(note,note.calendar, note.dateButton, R.string.prompt_date, note.config);
	     }
	}
}
