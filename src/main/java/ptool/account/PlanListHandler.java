/*
 * Sends each row command posted to this handler to PlanList, with arg1 as the row position. Codes
 * 1 to 4 select edit, delete confirmation, status click and stop click; other codes are ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class PlanListHandler extends Handler {
	final PlanList planList;

	PlanListHandler(PlanList list) {
		this.planList = list;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			planList.editPlanAt(message.arg1);
			break;
		case 2:
			planList.confirmDeletePlanAt(message.arg1);
			break;
		case 3:
			planList.onPlanStatusClick(message.arg1);
			break;
		case 4:
			planList.onPlanStopClick(message.arg1);
			break;
		}
	}
}
