package ptool.account;

import android.view.View;

/**
 * 账户列表的空点击处理
 */
class AccountListEmptyClickListener implements View.OnClickListener {

	//外部类实例
	final AccountList accountList;

	/**
	 * 构造方法
	 * @param outer 响应点击事件的AccountList实例
	 */
	AccountListEmptyClickListener(AccountList outer) {

		//保存编辑对象
		this.accountList = outer;

	}

	/**
	 * Clicks on views using this listener have no effect.
	 */
	@Override
	public void onClick(View v) {

	}
}
