/*
 * Runs the purchase with the activity's donation settings on its own thread. On success it stores
 * a fresh request code, and in every case it then posts an empty message to uiHandler.
 */
package ptool.account;

import ptool.account.util.AccountUtil;

/**
 * 响应捐赠按钮的操作进程
 */
class SupportUsPurchaseThread extends Thread {
	final SupportUsPurchaseListener listener;
	
	SupportUsPurchaseThread(SupportUsPurchaseListener m) {
		this.listener = m;
	}

	@Override
	public void run() {
		if(this.listener.activity.donationHelper.purchase(
				this.listener.activity.donationSettings)) { //支付成功
			// requestCode is written before the message is posted, so the handler compares against
			// the new value.
			this.listener.activity.requestCode = AccountUtil.getRequestCode(
					this.listener.activity);
		}
		this.listener.activity.uiHandler.sendEmptyMessage(0);
	}
}
