/*
 * Runs loadSeries off the UI thread, then posts empty message 0 to refreshHandler to redraw the
 * statistics.
 */
package ptool.account;

/* 数据加载的多线程处理方法 */
class AgencyStatLoadThread extends Thread {
	final AgencyStat activity;

	AgencyStatLoadThread(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadSeries(); // 延长时间的操作
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
