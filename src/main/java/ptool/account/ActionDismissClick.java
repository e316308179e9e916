/*
 * Closes the action list's menu, dismisses its filter popup and then clears popupShown, so the
 * stored flag matches the popup being gone.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class ActionDismissClick implements View.OnClickListener {
    final ActionList actionList;

    ActionDismissClick(ActionList actionList) {
        this.actionList = actionList;
    }

    @Override
	public void onClick(View v) {
		// 关闭菜单
		AccountUtil.closeMenu(actionList);
		actionList.filterPopup.dismiss();
		actionList.popupShown = false;
	}
}
