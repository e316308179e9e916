/*
 * Background thread that only posts an empty message with what 0 to the owner's saveHandler.
 */
package ptool.account;

class NoteSaveThread extends Thread {
	NoteSaveThread(CodeIncomeTypeNote codeIncomeTypeNote) {
		this.owner = codeIncomeTypeNote;
	}

	final CodeIncomeTypeNote owner;

	public void run() {
		this.owner.saveHandler.sendEmptyMessage(0);
	}
}
