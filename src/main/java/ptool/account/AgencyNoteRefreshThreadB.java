/*
 * Thread that behaves the same as AgencyNoteRefreshThreadA: it posts an empty message to
 * resultHandler.
 */
package ptool.account;

class AgencyNoteRefreshThreadB extends Thread {

    final AgencyNote note;

    AgencyNoteRefreshThreadB(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void run() {
        note.resultHandler.sendEmptyMessage(0);
    }
}
