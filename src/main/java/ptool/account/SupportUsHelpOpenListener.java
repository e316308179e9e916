/*
 * Starts the HelpWeb activity for a result with request code 199, so the result returns to
 * SupportUs's onActivityResult.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

/**
 * 打开帮助页面
 */
class SupportUsHelpOpenListener implements View.OnClickListener {
	final SupportUs activity;
	
	SupportUsHelpOpenListener(SupportUs m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, 
				HelpWeb.class), 199);
	}

}
