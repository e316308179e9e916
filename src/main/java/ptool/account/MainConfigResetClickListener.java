/*
 * Calls resetConfig on the config activity when clicked and ignores the boolean it returns.
 */
package ptool.account;

import android.view.View;

class MainConfigResetClickListener implements View.OnClickListener {
	final MainConfig configActivity;

	MainConfigResetClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onClick(View v) {
		configActivity.resetConfig();
	}
}
