package ptool.account;

import android.os.Handler;
import android.os.Message;

/**
 * 账户行被点击（AccountListViewAdapter 发来消息 1，arg1 为行号）：记下第一个可见行，打开账户操作。
 */
class AccountListItemHandler extends Handler {

	final AccountList list;

	AccountListItemHandler(AccountList list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		list.firstVisiblePosition = list.listView.getFirstVisiblePosition();
		list.openItem(msg.arg1);
	}
}
