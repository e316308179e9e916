/*
 * Runs on its own thread and posts an empty message, code 0, to the held AccountNote's handler.
 */
package ptool.account;

/**
 * 向AccountNote发送空消息的线程
 */
class AccountNoteLoadThread extends Thread {
	final AccountNote note;
	
	AccountNoteLoadThread(AccountNote m) {
		this.note = m;
	}

	@Override
	public void run() {
		this.note.handler.sendEmptyMessage(0);
	}
}
