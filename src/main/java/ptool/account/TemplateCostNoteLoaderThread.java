/*
 * Thread whose only work is to send an empty message, what 0, to the note's dataHandler.
 */
package ptool.account;

class TemplateCostNoteLoaderThread extends Thread {
	final TemplateCostNote note;

	TemplateCostNoteLoaderThread(TemplateCostNote note) {
		this.note=note;
	}

	@Override
	public void run() {
		this.note.dataHandler.sendEmptyMessage(0);
	}
}
