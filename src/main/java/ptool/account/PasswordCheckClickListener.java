/*
 * Checks the password typed into Loading's static digit field on the keypad popup. A match closes
 * the popup and goes to Main. A miss marks the field with an error and shows a tip, leaving the
 * popup open for another try.
 */
package ptool.account;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class PasswordCheckClickListener implements View.OnClickListener{
	final Loading loading;
	private final PopupWindow window;
	
	PasswordCheckClickListener(Loading loading, PopupWindow window){
		this.loading = loading;
		this.window = window;
	}

	public void onClick(View v) {
		String psw = Loading.digitButton.getText().toString();
		// The input passes if it equals passwordMode either as typed or after AccountUtil.encrypt,
		// so a plain or an encrypted stored value both match.
		if (psw.equals(loading.passwordMode) || AccountUtil.encrypt(psw).equals(loading.passwordMode)){
			AccountUtil.showTip(loading, loading.getResources().getString(R.string.message_loading), Toast.LENGTH_SHORT, R.drawable.success, Gravity.BOTTOM);
			window.dismiss();
			loading.goToMain();
		}else{
			Loading.digitButton.setError(loading.getResources().getString(R.string.error_pass));
			AccountUtil.showTip(loading, loading.getResources().getString(R.string.error_pass), Toast.LENGTH_SHORT, R.drawable.error, Gravity.BOTTOM);
		}
	}
};
