/*
 * Dialog button handler for the cost list with an empty click body, so pressing the button runs no
 * code here.
 */
package ptool.account;

import android.content.DialogInterface;

class CostListDialogNoopListener implements DialogInterface.OnClickListener {
		final CostList list;
		CostListDialogNoopListener(CostList x){
			list = x;
		}
		public void onClick(DialogInterface dialog, int which) {
			
		}

	}
