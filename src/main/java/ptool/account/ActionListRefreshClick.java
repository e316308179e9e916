/*
 * Any click on the attached view toggles the action list's popup; the view argument is never read.
 */
package ptool.account;

import android.view.View;

class ActionListRefreshClick implements View.OnClickListener {
    final ActionList actionList;

    ActionListRefreshClick(ActionList actionList) {
        this.actionList = actionList;
    }

    @Override
	public void onClick(View v) {
		actionList.togglePopup();
	}
}
