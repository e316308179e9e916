/*
 * Handles the message the load thread posts: it hides the loading dialog and then refills the list
 * from the freshly loaded data, ignoring the message content.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/**
 * 取消显示异步提示
 */
class CreditListDismissHandler extends Handler {

	/**
	 * @param outer
	 *            取消显示异步提示时使用的CreditList实例
	 */
	CreditListDismissHandler(CreditList outer) {

		// 保存外部类实例
		this.list = outer;

	}

	final CreditList list;

	/**
	 * 取消显示异步提示
	 */
	@Override
	public void handleMessage(Message msg) {

		// 取消显示异步提示
		list.loadingDialog.dismiss();

		// 重新填充记录列表
		list.refreshList();

	}
}
