/*
 * Runs loadAccounts off the UI thread, then posts an empty message with what 0 to the owner's
 * loadHandler.
 */
package ptool.account;

class AccountListLoadThread extends Thread {
	AccountListLoadThread(AccountList accountList) {
		this.owner = accountList;
	}

	final AccountList owner;

	public void run() {
		this.owner.loadAccounts();
		this.owner.loadHandler.sendEmptyMessage(0);
	}
}
