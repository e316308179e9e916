/*
 * Opens CodeIncomeTypeList from BaseData with request code 22, so its result returns to BaseData's
 * activity-result callback.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

/* 收入来源 */
class BaseDataIncomeTypeListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataIncomeTypeListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CodeIncomeTypeList.class), 22);
	}
}
