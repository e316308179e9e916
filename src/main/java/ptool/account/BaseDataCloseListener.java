/*
 * Finishes the BaseData activity when the close button is clicked.
 */
package ptool.account;

import android.view.View;

/* 关闭 */
class BaseDataCloseListener implements View.OnClickListener {
	final BaseData activity;

	BaseDataCloseListener(BaseData activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
