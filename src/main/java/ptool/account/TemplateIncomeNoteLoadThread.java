/*
 * Thread whose run only sends empty message 0 to the owner's result handler; the handler processes
 * it on its own looper thread.
 */
package ptool.account;

class TemplateIncomeNoteLoadThread extends Thread {
	final TemplateIncomeNote owner;

	TemplateIncomeNoteLoadThread(TemplateIncomeNote owner) {
		this.owner = owner;
	}

	public void run() {
		owner.resultHandler.sendEmptyMessage(0);
	}
}
