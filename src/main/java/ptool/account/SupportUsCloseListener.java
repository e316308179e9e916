/*
 * Finishes the SupportUs activity when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

/**
 * 关闭捐赠界面
 */
class SupportUsCloseListener implements View.OnClickListener {
	final SupportUs activity;
	
	SupportUsCloseListener(SupportUs m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
