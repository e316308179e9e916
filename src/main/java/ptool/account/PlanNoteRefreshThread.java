/*
 * Posts one empty message to the note's syncHandler, so that the handler's work runs on the
 * handler's own thread.
 */
package ptool.account;

class PlanNoteRefreshThread extends Thread {
	final PlanNote planNote;

	PlanNoteRefreshThread(PlanNote note) {
		this.planNote = note;
	}

	@Override
	public void run() {
		planNote.syncHandler.sendEmptyMessage(0);
	}
}
