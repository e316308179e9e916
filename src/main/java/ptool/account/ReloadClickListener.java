/*
 * Click handler that calls resetFilter on the action list and nothing else.
 */
package ptool.account;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final ActionList list;

	ReloadClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		list.resetFilter();
	}
}
