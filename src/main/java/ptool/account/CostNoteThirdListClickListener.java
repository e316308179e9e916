/*
 * Opens the tag picker, which writes into noteButton, after loading the tag items on first use.
 * AccountUtil.canProceed gates the whole action.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CostNoteThirdListClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteThirdListClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
	     if(AccountUtil.canProceed()){
		    if(note.tagItems.size()==0)
		    	ListHelper.fillGroupsWithEmpty(note.tagItems,note);
		    
        	// Unlike the first and second list pickers, this one opens even when the loaded list
        	// is empty.
        	PickerHelper.showPicker(note,note.tagItems,note.noteButton,note.noteButton,note.config.getExpenseTagLabel());
	     }
	}
}
