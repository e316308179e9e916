/*
 * Background thread that runs the list's filter query and then sends an empty message 0 to its
 * deleteHandler.
 */
package ptool.account;

class TicklerListLoadThread extends Thread {

    private final TicklerList ticklerList;

    TicklerListLoadThread(TicklerList loadTicklerList) {
        this.ticklerList = loadTicklerList;
    }

    @Override
    public void run() {
        this.ticklerList.runFilterQuery();
        this.ticklerList.deleteHandler.sendEmptyMessage(0);
    }

}
