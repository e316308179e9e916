/*
 * Thread whose only work is to send an empty message 0 to the editor's locationHandler.
 */
package ptool.account;

class TicklerNoteLoadThread extends Thread {

    private final TicklerNote ticklerNote;

    TicklerNoteLoadThread(TicklerNote readThread) {
        this.ticklerNote = readThread;
    }

    @Override
    public void run() {
        this.ticklerNote.locationHandler.sendEmptyMessage(0);
    }

}
