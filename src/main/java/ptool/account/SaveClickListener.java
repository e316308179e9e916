/*
 * Click handler that shows or hides the action list's filter panel through toggleFilterPanel.
 */
package ptool.account;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	
	final ActionList list;
	
	SaveClickListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		list.toggleFilterPanel();

	}

}
