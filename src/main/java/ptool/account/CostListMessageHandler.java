/*
 * Dispatches row actions by message code: what 1 to 4 call toggleChecked, editCost, deleteCost or
 * pickCost with arg1 as the row, and any other code is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class CostListMessageHandler extends Handler {
	CostListMessageHandler(CostList costList) {
		this.owner = costList;
	}

	final CostList owner;

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.toggleChecked(msg.arg1);
			break;
		case 2:
			this.owner.editCost(msg.arg1);
			break;
		case 3:
			this.owner.deleteCost(msg.arg1);
			break;
		case 4:
			this.owner.pickCost(msg.arg1);
			break;
		default:
			break;
		}
	}
}
