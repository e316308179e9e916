/*
 * Click handler that moves focus to titleText and saves the settings. The result of saveSettings
 * is ignored here.
 */
package ptool.account;

import android.view.View;

class SaveSettingsClickListener implements View.OnClickListener {
	final SysConfig config;

	SaveSettingsClickListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		config.saveSettings();
	}
}
