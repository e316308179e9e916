package ptool.account;

import android.content.DialogInterface;
import android.os.Message;

/**
 * 账户操作选择：编辑、明细、对账、删除，按选择交给 AccountListHandler（消息 2 到 5，arg1 为行号）。
 */
class AccountItemActionListener implements DialogInterface.OnClickListener {

	final AccountList list;
	private final int position;

	AccountItemActionListener(AccountList list, int position) {
		this.list = list;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = list.actionHandler.obtainMessage(which + 2);
		msg.arg1 = position;
		list.actionHandler.sendMessage(msg);
	}
}
