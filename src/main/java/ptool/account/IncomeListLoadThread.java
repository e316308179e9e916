/*
 * Background thread that runs the income query off the UI thread, then signals uiHandler with
 * message 0.
 */
package ptool.account;

class IncomeListLoadThread extends Thread {
    final IncomeList list;

    IncomeListLoadThread(IncomeList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.queryIncomes();
        // Sent only after queryIncomes returns, so the handler runs once the query has finished.
        list.uiHandler.sendEmptyMessage(0);
    }
}
