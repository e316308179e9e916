/*
 * On any message, dismisses the owner's loading dialog and then refreshes its list; the message
 * contents are never read.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class CostListDismissHandler extends Handler {
	CostListDismissHandler(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void handleMessage(Message msg) {
		this.owner.loadingDialog.dismiss();
		this.owner.refreshList();
	}
}
