/*
 * Runs DataMaintenance.runDataSelfCheck with the BaseData activity and its config field when the
 * button is clicked.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.DataMaintenance;

/* 系统数据自检 */
class BaseDataPasswordListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataPasswordListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DataMaintenance.runDataSelfCheck(activity, activity.config);
	}
}
