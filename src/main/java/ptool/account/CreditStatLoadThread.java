/*
 * Loads the statistics on a worker thread and only then sends an empty message, with what 0, to
 * stat.refreshHandler, so the handler acts on finished data.
 */
package ptool.account;

// 账目统计加载工作线程。
class CreditStatLoadThread extends Thread {

    // 账目统计活动窗口
    final CreditStat stat;

    /**
     * 构造函数。
     *
     * @param stat 账目统计活动窗口
     */
    CreditStatLoadThread(CreditStat stat) {
        this.stat = stat;
    }

    @Override
    public void run() {
        stat.loadData();
        stat.refreshHandler.sendEmptyMessage(0);
    }
}
