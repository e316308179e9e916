/*
 * Finishes the AgencyStat activity when its close button is clicked.
 */
package ptool.account;

import android.view.View;

class AgencyStatCloseListener implements View.OnClickListener {
	final AgencyStat activity;

	AgencyStatCloseListener(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
