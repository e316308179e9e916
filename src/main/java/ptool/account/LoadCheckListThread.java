/*
 * Calls refreshStatus in the background, then sends an empty message to the activity's handler to
 * continue on that handler's thread.
 */
package ptool.account;

class LoadCheckListThread extends Thread {
    final BorrowCheckList activity;

    LoadCheckListThread(BorrowCheckList detailList) {
        this.activity = detailList;
    }

    @Override
    public void run() {
        this.activity.refreshStatus();
        this.activity.handler.sendEmptyMessage(0);
    }
}
