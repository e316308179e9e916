/*
 * Click handler that opens the action list's sort menu through showSortMenu.
 */
package ptool.account;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final ActionList list;

	RefreshClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		list.showSortMenu();
	}

}
