/*
 * Thread whose only work is to send an empty message with what 0 to the note's finishHandler.
 */
package ptool.account;

class TemplateActionNoteLoaderThread extends Thread {
	final TemplateActionNote note;

	TemplateActionNoteLoaderThread(TemplateActionNote note) {
		this.note = note;
	}

	@Override
	public void run() {
		this.note.finishHandler.sendEmptyMessage(0);
	}
}
