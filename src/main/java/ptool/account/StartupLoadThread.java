/*
 * Loads the list's data off the UI thread, then sends empty message 0 to the list's handler.
 */
package ptool.account;

class StartupLoadThread extends Thread {
	final AccountListClickListener loader;

	StartupLoadThread(AccountListClickListener activity) {
		loader = activity;
	}
	
	@Override
	public void run() {
		loader.list.loadData();
		loader.list.handler.sendEmptyMessage(0);
	}
}
