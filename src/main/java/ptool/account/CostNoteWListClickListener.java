/*
 * Opens the cost category picker, which fills itemButton, nameButton and iconView. Categories are
 * loaded on first use, and the action runs only when canProceed allows it.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class CostNoteWListClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteWListClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
    	 // Focus moves to the index label first and then to itemButton, so itemButton holds focus
    	 // when the picker opens.
    	 note.itemButton.requestFocus();
	     if(AccountUtil.canProceed()){
		    	if(note.categoryItems.size()==0)
		    		ListHelper.fillCostCategoriesWithEmpty(note.categoryItems,note);	    	
        	PickerHelper.showPicker(note,note.categoryItems,note.itemButton,note.nameButton,note.iconView,note.config.getExpenseTargetLabel());
	     }
	}
}
