/*
 * Opens the amount input dialog, seeded with the amount button's current text. The button stays
 * marked as selected while input is in progress.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class CostNoteItemPopupClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteItemPopupClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
    	 note.amountButton.setSelected(true);
    	 AccountUtil.enableLayout(note.layoutAgency);
	     if(AccountUtil.canProceed()){
	    	// The Schedule object only carries text: id and name stay empty, and the current
	    	// amount goes in remark. updateHandler is handed to the dialog along with it.
	    	Schedule itemInfo = new Schedule();
	    	itemInfo.setId("");
	    	itemInfo.setName("");
	    	itemInfo.setRemark(note.amountButton.getText().toString());
	    	AmountInputDialog inputDialog = new AmountInputDialog(v,note.updateHandler,itemInfo,true);
	    	inputDialog.show();
	     }
	}
}
