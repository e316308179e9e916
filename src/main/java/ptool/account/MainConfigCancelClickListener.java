/*
 * Dismisses the dialog whose button was pressed and then finishes the config activity, whatever
 * button index is reported.
 */
package ptool.account;

import android.content.DialogInterface;

class MainConfigCancelClickListener implements DialogInterface.OnClickListener {
	final MainConfig configActivity;

	MainConfigCancelClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		configActivity.finish();
	}
}
