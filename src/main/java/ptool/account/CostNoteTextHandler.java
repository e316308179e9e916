/*
 * Receives a Schedule in msg.obj, shows its remark text on the amount button, and clears that
 * button's selected state.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class CostNoteTextHandler extends Handler{
	final CostNote note;
	CostNoteTextHandler(CostNote x){
		note = x;
	}
	public void handleMessage(Message msg) {
    	 Schedule t =(Schedule)msg.obj;
    	 note.amountButton.setText(t.getRemark());
    	 note.amountButton.setSelected(false);
	}
}
