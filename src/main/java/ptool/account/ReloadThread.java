/*
 * Runs applyFilter on a worker thread, then posts empty message 0 to reloadHandler.
 */
package ptool.account;

	class ReloadThread extends Thread {

		final ActionList list;

		ReloadThread(ActionList list) {
			this.list = list;
		}

		public void run() {

			list.applyFilter();

			list.reloadHandler.sendEmptyMessage(0);

		}
	}
