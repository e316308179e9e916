/*
 * Opens TemplateIncomeList from BaseData with request code 31, so its result comes back to
 * BaseData's activity-result callback.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class BaseDataTemplateIncomeListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataTemplateIncomeListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TemplateIncomeList.class);
		activity.startActivityForResult(intent, 31);
	}
}
