/*
 * Finishes the config activity, after dismissing the dialog, only when resetConfig returns true;
 * on false, both the dialog and the activity stay open.
 */
package ptool.account;

import android.content.DialogInterface;

class MainConfigExitClickListener implements DialogInterface.OnClickListener {
	final MainConfig configActivity;

	MainConfigExitClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (configActivity.resetConfig()) {
			dialog.dismiss();
			configActivity.finish();
		}
	}
}
