package ptool.account;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 账户页签切换：展开时收缩为按类型汇总，收缩时展开为全部账户，然后翻转 expanded。
 */
class AccountListTabToggleListener implements View.OnClickListener {

	final AccountList accountList;
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final LinearLayout thirdLayout;

	AccountListTabToggleListener(AccountList accountList, LinearLayout firstLayout,
			LinearLayout secondLayout, LinearLayout thirdLayout) {
		this.accountList = accountList;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
	}

	@Override
	public void onClick(View v) {
		// 页签监听者按切换前的 expanded 设置按钮文字，所以切换之后再翻转
		if (accountList.expanded) {
			new AccountTabShowListener(accountList, firstLayout, secondLayout, thirdLayout).onClick(v);
		} else {
			new AccountTabHideListener(accountList, firstLayout, secondLayout, thirdLayout).onClick(v);
		}
		accountList.expanded = !accountList.expanded;
	}
}
