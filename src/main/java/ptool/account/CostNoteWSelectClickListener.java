/*
 * Opens the same cost category picker as CostNoteWListClickListener, but without the canProceed
 * check or the itemButton focus step. Categories are loaded on first use.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.PickerHelper;

class CostNoteWSelectClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteWSelectClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
    	 if(note.categoryItems.size()==0)
    		ListHelper.fillCostCategoriesWithEmpty(note.categoryItems,note);	    	
         PickerHelper.showPicker(note,note.categoryItems,note.itemButton,note.nameButton,note.iconView,note.config.getExpenseTargetLabel());
	}
}
