/*
 * Starts the CostNote screen with the insert action so a new cost entry can be made, and expects a
 * result back.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class CostListAddClickListener implements View.OnClickListener {
		final CostList list;
		CostListAddClickListener(CostList x){
			list = x;
		}
		public void onClick(View v) {
			Intent intent;
	    	intent = new Intent(list,CostNote.class);
		    intent.setAction(Intent.ACTION_INSERT);
		    // Request code 1 lets the returned result be told apart from other requests.
		    list.startActivityForResult(intent, 1);
		}
}
