/*
 * Opens the expense item picker, which fills the remark, tag, subject and category buttons.
 * Nothing happens when AccountUtil.canProceed returns false.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CostNoteFirstListClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteFirstListClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
	     if(AccountUtil.canProceed()){
	    	// The item and photo lists are loaded only on first use; later clicks reuse the filled
	    	// lists.
	    	if(note.noteItems.size()==0){
	    		ListHelper.fillNestedItems(note.noteItems,note.photoItems,note);
	    	}	    
		    // If loading still produced no items, a no-icon warning is shown instead of an empty
		    // picker.
		    if(note.noteItems.size()>0){
	            PickerHelper.showPicker(note,note.noteItems,note.photoItems,note.remarkButton,note.tagButton,note.subjectButton,note.categoryButton, R.string.prompt_expense);
	        }else{
	        	AccountUtil.showMessage(note, note.getResources().getString(R.string.prompt_noIcon),0,R.drawable.warning);
	        }
	     }
	}
}
