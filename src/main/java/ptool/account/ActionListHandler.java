/*
 * Handler that, for any message whatever its what code or arguments, dismisses the action list's
 * loading dialog and then refreshes the list.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class ActionListHandler extends Handler {
    final ActionList actionList;

    ActionListHandler(ActionList actionList) {
        this.actionList = actionList;
    }

    @Override
    public void handleMessage(Message msg) {
		actionList.loadingDialog.dismiss();
		actionList.refreshList();
	}
}
