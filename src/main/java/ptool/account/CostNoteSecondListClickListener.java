/*
 * Opens the account type picker, which fills accountButton and accountIdButton. Nothing happens
 * unless AccountUtil.canProceed returns true.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CostNoteSecondListClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteSecondListClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
	     if(AccountUtil.canProceed()){
	    	// planItems is loaded only on first use, with the note's isWidget flag passed to the
	    	// loader.
	    	if(note.planItems.size()==0){
	    		ListHelper.fillTypeList(note.planItems,note,note.isWidget);
	    	}	    
		    // If the list is still empty after loading, a no-icon warning is shown instead of the
		    // picker.
		    if(note.planItems.size()>0){
		        PickerHelper.showPicker(note,note.planItems,note.accountButton,note.accountIdButton,R.string.prompt_bankType);
		    }else{
		       	AccountUtil.showMessage(note, note.getResources().getString(R.string.prompt_noIcon),0,R.drawable.warning);     	
		    }
	     }
	}
}
