/*
 * Click handler whose onClick body is empty, so a click runs nothing.
 */
package ptool.account;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	
	final ActionList list;
	
	NoOpClickListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		
	}

}
