/*
 * Background thread that runs the list's filter query and then sends an empty message 0 to its
 * progressHandler.
 */
package ptool.account;

class TicklerListRefreshThread extends Thread {

    private final TicklerList ticklerList;

    TicklerListRefreshThread(TicklerList refreshTicklerList) {
        this.ticklerList = refreshTicklerList;
    }

    @Override
    public void run() {
        this.ticklerList.runFilterQuery();
        this.ticklerList.progressHandler.sendEmptyMessage(0);
    }

}
