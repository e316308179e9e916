/*
 * Sends message code 2 with the popup's row position in arg1 to the popup's handler, then
 * dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class PopupSecondActionListener implements View.OnClickListener{
	PopupSecondActionListener(ItemPopupMenu itempopupmenu){
		owner = itempopupmenu;
	}	
	
	final ItemPopupMenu owner;
	public void onClick(View v) {
		Message msg = owner.handler.obtainMessage();       
		msg.what=2;
		msg.arg1=owner.position;
		owner.handler.sendMessage(msg);
		
		owner.dismiss();
		}
	}
