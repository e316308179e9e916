/*
 * Closes the CreditNotification window by calling finish() when the bound view is clicked; no
 * result is saved here.
 */
package ptool.account;

import android.view.View;

/**
 * 关闭窗口
 */
class CreditNotificationCloseListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            用来关闭窗口的CreditNotification实例
	 */
	CreditNotificationCloseListener(CreditNotification outer) {

		// 保存外部类实例
		this.notification = outer;

	}

	final CreditNotification notification;

	@Override
	public void onClick(View v) {

		// 关闭当前窗口
		notification.finish();

	}
}
