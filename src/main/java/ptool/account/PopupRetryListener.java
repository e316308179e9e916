/*
 * Popup button handler that closes its popup and reopens Loading's password dialog, giving another
 * attempt.
 */
package ptool.account;

import android.view.View;
import android.widget.PopupWindow;

class PopupRetryListener implements View.OnClickListener{
	final Loading loading;
	private final PopupWindow window;
	
	PopupRetryListener(Loading loading, PopupWindow window){
		this.loading = loading;
		this.window = window;
	}
	
	public void onClick(View paramView) {
	    window.dismiss();
	    loading.showPasswordDialog();
	}
}
