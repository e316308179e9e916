/*
 * Runs queryRecords in the background, then signals uiHandler with an empty message so view
 * updates run on that handler's thread.
 */
package ptool.account;

class BorrowLoadThread extends Thread {
    final BorrowList activity;

    BorrowLoadThread(BorrowList detailList) {
        this.activity = detailList;
    }

    @Override
    public void run() {
        this.activity.queryRecords();
        this.activity.uiHandler.sendEmptyMessage(0);
    }
}
