/*
 * Thread whose only work is posting an empty message to the note's resultHandler.
 */
package ptool.account;

class AgencyNoteRefreshThreadA extends Thread {

    final AgencyNote note;

    AgencyNoteRefreshThreadA(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void run() {
        note.resultHandler.sendEmptyMessage(0);
    }
}
