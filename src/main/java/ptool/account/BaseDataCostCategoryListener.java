/*
 * Opens CodeCostCategoryList from BaseData with request code 26, so its result returns to
 * BaseData's activity-result callback.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

/* 支出分类管理 */
class BaseDataCostCategoryListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataCostCategoryListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CodeCostCategoryList.class), 26);
	}
}
