/*
 * Click handler that opens the action list's sort menu, the same call RefreshClickListener makes.
 */
package ptool.account;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	
	final ActionList list;
	
	UpdateClickListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		
		list.showSortMenu();

	}

}
