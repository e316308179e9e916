/*
 * Click handler that moves focus to titleText and then opens the password dialog through
 * SysConfig.
 */
package ptool.account;

import android.view.View;

class OpenPasswordClickListener implements View.OnClickListener {
	final SysConfig config;

	OpenPasswordClickListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		config.openPasswordDialog();
	}
}
