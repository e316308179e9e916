/*
 * Stores each completed pattern in firstPassword for the next button to save. While firstSetup is
 * true, the pattern is instead checked against the existing one. A match unlocks setting a new
 * pattern: it clears firstSetup, shows the reset layout and changes the hint. A mismatch shows an
 * error.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;
import ptool.account.util.locus.PasswordListener;

class LocusSetListener implements PasswordListener {
	
	final LocusPasswordSet set;
	
	LocusSetListener(LocusPasswordSet set){
		this.set = set;
	}

	@Override
	public void onPasswordComplete(String password) {
		set.firstPassword = password;
		if (set.firstSetup){
			boolean valid = set.passwordView.verify(password);
			if (valid){
				AccountUtil.showTip(set, set.getResources().getString(R.string.config_pass_can_set), Toast.LENGTH_SHORT, R.drawable.success);
				set.passwordView.reset();
				set.firstSetup = false;
				// Clearing firstPassword stops the pattern used for verification from being saved
				// as the new one by pressing next.
				set.firstPassword = "";
				set.resetLayout.setVisibility(View.VISIBLE);
				set.hintText.setText(R.string.config_password);
			}else{
				AccountUtil.showTip(set, set.getResources().getString(R.string.error_pass), Toast.LENGTH_SHORT, R.drawable.error);
				set.firstPassword = "";
				set.passwordView.reset();
			}
		}
	}
}
