/*
 * Runs the version check off the UI thread and records the installed version code only when the
 * check reports true. It then sends handleUpdate a message in every case.
 */
package ptool.account;

import android.content.Context;

import ptool.account.util.AccountUtil;

class UpdateCheckThread extends Thread {
	
	final Main main;
	
	UpdateCheckThread(Main main){
		this.main = main;
	}

	@Override
	public void run() {
		boolean updateBool = main.autoUpdate.checkVersion(main.updateObj);
		if (updateBool) main.vercode = AccountUtil.getVersionCode((Context) main);
		main.handleUpdate.sendEmptyMessage(0);
	}

};
