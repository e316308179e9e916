/*
 * Dialog button handler for the cost list whose click body is empty, so pressing it runs no code.
 */
package ptool.account;

import android.content.DialogInterface;

class CostListCancelListener implements DialogInterface.OnClickListener {
		final CostList list;
		CostListCancelListener(CostList x){
			list = x;
		}
		public void onClick(DialogInterface dialog, int which) {
			
		}

	}
