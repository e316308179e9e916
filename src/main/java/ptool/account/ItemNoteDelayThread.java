/*
 * Thread that, when run, posts empty message 0 to the note screen's handler.
 */
package ptool.account;

class ItemNoteDelayThread extends Thread {

    final CodeCostItemNote      outer;

    ItemNoteDelayThread(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.handler.sendEmptyMessage(0);
    }
}
