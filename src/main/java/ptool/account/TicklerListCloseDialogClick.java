/*
 * Closes the owner's popup: AccountUtil clears the popup state, the window is dismissed and
 * popupShowing is reset, a flag that TicklerListSearchWatcher checks before loading.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;

class TicklerListCloseDialogClick implements View.OnClickListener {
    final TicklerList owner;

    TicklerListCloseDialogClick(TicklerList owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        AccountUtil.clearPopupState(owner);
        owner.popupWindow.dismiss();
        owner.popupShowing = false;
    }
}
