/*
 * Worker thread that calls exportRecords() on the CreditRecordList, then posts an empty message to
 * its refreshHandler so redrawing starts only after loading ends.
 */
package ptool.account;

/**
 * 读取记录列表的工作线程
 */
class CreditRecordListLoadThread extends Thread {

	final CreditRecordList recordList;

	/**
	 * @param outer
	 *            读取记录使用的CreditRecordList实例
	 */
	CreditRecordListLoadThread(CreditRecordList outer) {

		// 保存外部类实例
		this.recordList = outer;

	}

	@Override
	public void run() {

		// 读取流水数据
		recordList.exportRecords();

		// 刷新界面
		recordList.refreshHandler.sendEmptyMessage(0);

	}

}
