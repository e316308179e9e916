/*
 * Click handler for the other account tab that hides the first and third tab containers and shows
 * only the second. Like the sibling listener, it reads AccountList's expanded flag to set the
 * toggle button text.
 */
package ptool.account;

import android.view.View;
import android.widget.LinearLayout;

// 全部账目页签收缩事件监听者
class AccountTabShowListener implements View.OnClickListener {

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
    AccountTabShowListener(AccountList accountList,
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
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        thirdLayout.setVisibility(View.GONE);
        // When expanded is true the button reads expand_accounts, otherwise collapse_accounts.
        // This listener leaves expanded untouched and only relabels.
        if (accountList.expanded) {
            accountList.toggleButton.setText(R.string.expand_accounts);
        } else {
            accountList.toggleButton.setText(R.string.collapse_accounts);
        }
    }
}
