/*
 * After a successful save, resets the entry form for the next record. The amount becomes 0.00, the
 * photo path, thumbnail and order id are cleared, and the tag items are filled again.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;

class CostNoteClearClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteClearClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
	    if(note.saveRecord()){
	        note.amountButton.setText("0.00");
	        note.record.setAmount(0.0);
	        note.photoPathButton.setText("");
			//缓冲区
			note.thumbnail = null;
			note.record.setOrderId("");
			// The camera placeholder image is restored only when the showTime setting is on.
			if(note.config.isShowTime()){
				note.photoView.setImageResource(R.drawable.ic_camera_small);
			}
		    ListHelper.fillGroupsWithEmpty(note.tagItems,note);   
	    }
	}
}
