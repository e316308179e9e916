/*
 * Starts a new SupportUsPurchaseThread on each click, so the purchase call runs off the UI thread.
 */
package ptool.account;

import android.view.View;

/**
 * 响应购买按钮对应操作
 */
class SupportUsPurchaseListener implements View.OnClickListener {
	final SupportUs activity;
	
	SupportUsPurchaseListener(SupportUs a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		new SupportUsPurchaseThread(this).start();
	}
}
