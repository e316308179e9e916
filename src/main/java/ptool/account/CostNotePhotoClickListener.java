/*
 * Opens the PhotoView screen for the current record, passing its order id as PhotoName and its
 * order note as Flag.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

import ptool.account.util.AccountUtil;

class CostNotePhotoClickListener implements View.OnClickListener {
	final CostNote note;
	CostNotePhotoClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
    	 note.indexLabel.requestFocus();
	     if(AccountUtil.canProceed()){
	    	    Intent intent = new Intent(note,PhotoView.class);
	            intent.putExtra("PhotoName", note.record.getOrderId());
	            intent.putExtra("Flag", note.record.getOrderNote());
	            // Request code 170 marks the photo screen's result when it comes back to CostNote.
	            note.startActivityForResult(intent, 170);
	     }
	}
}
