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
		// Uses the same rule as the dialog: typed or encrypted input must equal passwordMode.
		if (psw.equals(loading.passwordMode) || AccountUtil.encrypt(psw).equals(loading.passwordMode)){
			AccountUtil.showTip(loading, loading.getResources().getString(2131231216), Toast.LENGTH_SHORT, 2130837739, Gravity.BOTTOM);
			window.dismiss();
			loading.goToMain();
		}else{
			// On a mismatch the popup stays open and the error is set on the field.
			Loading.digitButton.setError(loading.getResources().getString(2131231209));
			AccountUtil.showTip(loading, loading.getResources().getString(2131231209), Toast.LENGTH_SHORT, 2130837614, Gravity.BOTTOM);
		}
	}
};
