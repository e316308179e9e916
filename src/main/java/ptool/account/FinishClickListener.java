/*
 * Click handler that closes the action list screen by calling finish on that activity.
 */
package ptool.account;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final ActionList list;
	
	FinishClickListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		
		list.finish();

	}

}
