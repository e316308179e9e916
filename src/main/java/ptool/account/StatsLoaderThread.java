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
			// An interrupt during the 500 ms pause skips the whole update.
			sleep(500);
			// Totals are formatted here, off the handler's thread; only the handler touches the
			// views.
			main.costDayVal=" ￥ " +AccountUtil.formatMoney(main.costService.getDayTotal());
			main.costMonthVal=" ￥ " +AccountUtil.formatMoney(main.costService.getMonthTotal());
			main.costYearVal=" ￥ " +AccountUtil.formatMoney(main.costService.getYearTotal());
			main.incomeDayVal=" ￥ " +AccountUtil.formatMoney(main.incomeService.getDayTotal());
			main.incomeMonthVal=" ￥ " +AccountUtil.formatMoney(main.incomeService.getMonthTotal());
			main.incomeYearVal=" ￥ " +AccountUtil.formatMoney(main.incomeService.getYearTotal());
			main.statsHandler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
		}
	}
};
