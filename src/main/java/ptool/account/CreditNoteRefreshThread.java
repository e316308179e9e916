/*
 * Thread that only posts an empty message to note.refreshHandler, so the handling runs on that
 * handler's thread.
 */
package ptool.account;

/**
 * 向界面发送空消息的线程
 */
class CreditNoteRefreshThread extends Thread {

	/**
	 * @param outer
	 *            发送消息使用的CreditNote实例
	 */
	CreditNoteRefreshThread(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void run() {

		// 通知界面处理
		note.refreshHandler.sendEmptyMessage(0);

	}
}
