/*
 * Computes Main's day, month and year totals for cost and income off the UI thread. Each is stored
 * as a formatted string prefixed by " ￥ ", then statsHandler is signalled to show them.
 */
package ptool.account;

import ptool.account.util.AccountUtil;

class StatsLoaderThread extends Thread {
	final Main main;
	
	StatsLoaderThread(Main main){
		this.main = main;
	}
	
	@Override
	public void run() {
		try {
			// An interrupt during this 500 ms wait skips every update, and no message is sent.
			sleep(500);
			main.costDayVal=" ￥ " +AccountUtil.formatMoney(main.costService.getTodayCost());
			main.costMonthVal=" ￥ " +AccountUtil.formatMoney(main.costService.getMonthCost());
			main.costYearVal=" ￥ " +AccountUtil.formatMoney(main.costService.getYearCost());
			main.incomeDayVal=" ￥ " +AccountUtil.formatMoney(main.incomeService.getTodayIncome());
			main.incomeMonthVal=" ￥ " +AccountUtil.formatMoney(main.incomeService.getMonthIncome());
			main.incomeYearVal=" ￥ " +AccountUtil.formatMoney(main.incomeService.getYearIncome());
			main.statsHandler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
		}
	}
};
