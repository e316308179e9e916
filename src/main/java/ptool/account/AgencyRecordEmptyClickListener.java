/*
 * Click listener for AgencyRecordList whose onClick does nothing.
 */
package ptool.account;

import android.view.View;

class AgencyRecordEmptyClickListener implements View.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordEmptyClickListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
