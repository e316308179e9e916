/*
 * Runs exportRecords off the calling thread, then sends an empty message with what 0 to
 * refreshHandler.
 */
package ptool.account;

class RecordLoadThread extends Thread {
    final AccountRecordList recordList;

    RecordLoadThread(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
	public void run() {
		recordList.exportRecords();
		recordList.refreshHandler.sendEmptyMessage(0);
	}
}
