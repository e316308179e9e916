/*
 * Popup button handler that closes its popup and then ends the process with System.exit(0).
 */
package ptool.account;

import android.view.View;
import android.widget.PopupWindow;

class PopupExitListener implements View.OnClickListener{
	final Loading loading;
	private final PopupWindow window;
	
	PopupExitListener(Loading loading, PopupWindow window){
		this.loading = loading;
		this.window = window;
	}
	
	public void onClick(View paramView) {
	    window.dismiss();
	    System.exit(0);
	  }
}
