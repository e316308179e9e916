/*
 * Click handler for one tab of the account screen that shows the first and third tab containers
 * and hides the second. It shares the AccountList instance so it can read its expanded flag and
 * relabel its toggle button.
 */
package ptool.account;

import android.view.View;
import android.widget.LinearLayout;

// 全部账目页签展开事件监听者
class AccountTabHideListener implements View.OnClickListener {

    // 第一页签项容器
    private final LinearLayout firstLayout;
    // 全部账目列表
    final AccountList accountList;
    // 第二页签项容器
    private final LinearLayout secondLayout;
    // 第三页签项容器
    private final LinearLayout thirdLayout;

    /**
     * 构造函数。
     *
     * @param accountList 全部账目列表
     * @param firstLayout 第一页签项容器
     * @param secondLayout 第二页签项容器
     * @param thirdLayout 第三页签项容器
     */
    AccountTabHideListener(AccountList accountList,
                           LinearLayout firstLayout,
                           LinearLayout secondLayout,
                           LinearLayout thirdLayout) {
        this.accountList = accountList;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public void onClick(View v) {
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.VISIBLE);
        // The label follows accountList.expanded: true gives expand_accounts and false gives
        // collapse_accounts. The flag itself is never changed here, so the text only mirrors the
        // state AccountList last recorded.
        if (accountList.expanded) {
            accountList.toggleButton.setText(R.string.expand_accounts);
        } else {
            accountList.toggleButton.setText(R.string.collapse_accounts);
        }
    }
}
