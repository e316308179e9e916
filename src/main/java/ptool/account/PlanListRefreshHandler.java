package ptool.account;

import android.os.Handler;
import android.os.Message;

/**
 * Once plans are loaded, dismisses the list's progress dialog and redraws the list. The content of
 * the message is ignored.
 */
class PlanListRefreshHandler extends Handler {
	final PlanList planList;

	PlanListRefreshHandler(PlanList list) {
		this.planList = list;
	}

	@Override
	public void handleMessage(Message message) {
		// The dialog is dismissed first, so it is gone whether or not refreshing succeeds.
		planList.progressDialog.dismiss();
		planList.refreshList();
	}
}
