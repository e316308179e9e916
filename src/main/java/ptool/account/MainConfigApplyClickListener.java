/*
 * Forwards a click on its view to the config activity's applyConfig and holds no state of its own.
 */
package ptool.account;

import android.view.View;

class MainConfigApplyClickListener implements View.OnClickListener {
	final MainConfig configActivity;

	MainConfigApplyClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onClick(View v) {
		configActivity.applyConfig();
	}

}
