/*
 * Runs Loading's initData off the UI thread, pausing 1500 ms first when promoActive is set, then
 * sends an empty message to loading.handler.
 */
package ptool.account;

class LoadingDelayThread extends Thread {
	
	final Loading loading;
	
	LoadingDelayThread(Loading loading){
		this.loading = loading;
	}
	
	@Override
	public void run() {
		if (loading.promoActive){
			try {
				sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		loading.initData();
		loading.handler.sendEmptyMessage(0);
	}
}
