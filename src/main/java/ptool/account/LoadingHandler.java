/*
 * Chooses the screen that follows Loading's data load. With no stored password it shows a warning
 * tip recommending one and goes straight to Main. Otherwise it opens the pattern login, the
 * numeric keypad popup or the text password dialog, depending on the onlyPicture and onlyInt
 * flags.
 */
package ptool.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import ptool.account.util.AccountUtil;

class LoadingHandler extends Handler {
	final Loading loading;
	
	LoadingHandler(Loading loading){
		this.loading = loading;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (loading.onlyPicture){
			if (loading.passwordMode.equals("")){
				AccountUtil.showTip(loading, "为了您的账务安全，建议您设定登陆密码！", 1, R.drawable.warning, Gravity.CENTER);
				loading.goToMain();
			}else{
				// Loading is finished before LocusLogin starts, so pressing back from the pattern
				// login does not return to it.
				loading.finish();
				Intent i = new Intent();
				i.setClass(loading, LocusLogin.class);
				loading.startActivity(i);
			}
		}else{
			// In this branch a stored value equal to the encrypted form of an empty string also
			// counts as having no password.
			if (loading.passwordMode.equals("") || loading.passwordMode.equals(AccountUtil.encrypt(""))){
				AccountUtil.showTip(loading, "为了您的账务安全，建议您设定登陆密码！", 1, R.drawable.warning, Gravity.CENTER);
				loading.goToMain();
			}else{
				if (loading.onlyInt){
					loading.showKeypadPopup();
				}else{
					loading.showPasswordDialog();
				}
			}
		}
	}
};
