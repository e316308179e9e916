/*
 * Opens CodeCostForList from BaseData with request code 23, so its result returns to BaseData's
 * activity-result callback.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

/* 支出用途 */
class BaseDataCostForListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataCostForListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CodeCostForList.class), 23);
	}
}
