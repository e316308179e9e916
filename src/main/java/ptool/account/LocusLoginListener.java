/*
 * Checks a completed pattern against the one held by the LocusLogin screen's locus view.
 */
package ptool.account;

import android.content.Intent;
import android.widget.Toast;

import ptool.account.util.AccountUtil;
import ptool.account.util.locus.PasswordListener;

class LocusLoginListener implements PasswordListener{
	
	final LocusLogin login;
	
	LocusLoginListener(LocusLogin login){
		this.login = login;
	}
	
	@Override
	public void onPasswordComplete(String password) {
		boolean valid = login.locus.verify(password);
		// On a match, Main starts and the login screen finishes. On a mismatch, an error tip is
		// shown and the pattern view is reset for another try.
		if (valid){
			Intent i = new Intent();
			i.setClass(login, Main.class);
			login.startActivity(i);
			login.finish();
		}else{
			AccountUtil.showTip(login, login.getResources().getString(R.string.error_pass), Toast.LENGTH_SHORT, R.drawable.error);
			login.locus.reset();
		}
	}
}
