/*
 * Cancel button handler for a cost row's action menu; its click body is empty, so the press runs
 * no code here.
 */
package ptool.account;

import android.content.DialogInterface;

class CostItemCancelListener implements DialogInterface.OnClickListener {
		final CostListItemLongClickListener holder;
		CostItemCancelListener(CostListItemLongClickListener x){
			holder = x;
		}
		public void onClick(DialogInterface dialog, int which) {
			
		}

	}
