/*
 * Moves focus to titleText, then clicks onlyIntToggle, so a tap on the row flips that toggle.
 */
package ptool.account;

import android.view.View;

class OnlyIntRowClickListener implements View.OnClickListener {
	final SysConfig config;

	OnlyIntRowClickListener(SysConfig instance) {
		config = instance;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		config.onlyIntToggle.performClick();
	}
}
