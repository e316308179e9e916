/*
 * Thread that, when run, posts empty message 0 to the CodeCostForNote handler.
 */
package ptool.account;

class NoteDelayThread extends Thread {

    final CodeCostForNote      outer;

    NoteDelayThread(CodeCostForNote outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.handler.sendEmptyMessage(0);
    }
}
