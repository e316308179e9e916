/*
 * Loads plans off the UI thread into the list's plans and planExtras, then sends an empty message
 * to loadHandler so that the view work runs on that handler's thread.
 */
package ptool.account;

import ptool.account.dao.PlanService;

class PlanLoadThread extends Thread {
	final PlanList planList;

	PlanLoadThread(PlanList list) {
		this.planList = list;
	}

	@Override
	public void run() {
		planList.planDao = new PlanService(planList);
		planList.planDao.loadPlans(planList, planList.plans, planList.planExtras);
		// The message is sent only after loadPlans returns, so the handler sees the filled lists.
		planList.loadHandler.sendEmptyMessage(0);
	}
}
