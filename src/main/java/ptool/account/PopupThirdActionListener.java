/*
 * Sends message code 3 with the popup's row position in arg1 to the popup's handler, then
 * dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class PopupThirdActionListener implements View.OnClickListener{
	PopupThirdActionListener(ItemPopupMenu itempopupmenu){
		owner = itempopupmenu;
	}	
	
	final ItemPopupMenu owner;
	public void onClick(View v) {
		Message msg = owner.handler.obtainMessage();       
		msg.what=3;
		msg.arg1=owner.position;
		owner.handler.sendMessage(msg);
		
		owner.dismiss();
		}
	}
