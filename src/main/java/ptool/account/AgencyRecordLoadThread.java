/*
 * Runs exportRecords on a background thread, then posts empty message 0 to refreshHandler so the
 * list refresh runs on the handler's thread.
 */
package ptool.account;

/* 数据加载的多线程处理方法 */
class AgencyRecordLoadThread extends Thread {
	final AgencyRecordList activity;

	AgencyRecordLoadThread(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exportRecords(); // 延长时间的操作
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
