/*
 * Thread whose only work is posting empty message 0 to the owner's handler, which handles it on
 * its own thread.
 */
package ptool.account;

class CodeCostCategoryNoteWorkerThread extends Thread {
	final CodeCostCategoryNote owner;

	CodeCostCategoryNoteWorkerThread(
			CodeCostCategoryNote codeCostCategoryNote) {
		owner = codeCostCategoryNote;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
	}

}
