/*
 * Each click flips the action list's header layout between GONE and VISIBLE and swaps the status
 * icon to the checked or unchecked image to match.
 */
package ptool.account;

import android.view.View;

class ActionPanelToggleClick implements View.OnClickListener {
    final ActionList actionList;

    ActionPanelToggleClick(ActionList actionList) {
        this.actionList = actionList;
    }

    @Override
	public void onClick(View v) {
		// Only GONE counts as hidden; a header left INVISIBLE takes the else branch and is set to
		// GONE on the first click.
		if (actionList.headerLayout.getVisibility() == View.GONE) {
            actionList.headerLayout.setVisibility(View.VISIBLE);
            actionList.statusIcon.setImageResource(R.drawable.expendable_list_checked1);
        } else {
            actionList.headerLayout.setVisibility(View.GONE);
            actionList.statusIcon.setImageResource(R.drawable.expendable_list_unchecked1);
        }
	}
}
