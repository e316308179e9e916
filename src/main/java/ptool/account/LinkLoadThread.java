/*
 * Reloads the link records in the background, then signals the activity's handler with an empty
 * message to finish on that handler's thread.
 */
package ptool.account;

class LinkLoadThread extends Thread {
    final BorrowLinkList activity;

    LinkLoadThread(BorrowLinkList detailList) {
        this.activity = detailList;
    }

    @Override
    public void run() {
        this.activity.reloadLinks();
        this.activity.handler.sendEmptyMessage(0);
    }
}
