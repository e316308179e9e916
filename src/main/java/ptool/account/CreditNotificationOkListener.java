/*
 * The confirm button does exactly what the close button does: it only calls finish() on the
 * CreditNotification.
 */
package ptool.account;

import android.view.View;

/**
 * 响应确认选择
 */
class CreditNotificationOkListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            响应确认选择使用的CreditNotification窗口
	 */
	CreditNotificationOkListener(CreditNotification outer) {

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
