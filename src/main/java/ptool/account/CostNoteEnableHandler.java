/*
 * On any message, makes the options and agency layouts clickable again; the message contents are
 * not read.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class CostNoteEnableHandler extends Handler {
		final CostNote note;
		CostNoteEnableHandler(CostNote x){
			note = x;
		}
		public void handleMessage(Message msg) {
			note.layoutOptions.setClickable(true);
			note.layoutAgency.setClickable(true);
	    }
}
