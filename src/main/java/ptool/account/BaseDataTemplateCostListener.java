/*
 * Opens TemplateCostList from BaseData with request code 30, so its result comes back to
 * BaseData's activity-result callback.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class BaseDataTemplateCostListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataTemplateCostListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TemplateCostList.class);
		activity.startActivityForResult(intent, 30);
	}
}
