/*
 * On a message, shows Main's update dialog only when updateObj's version code is greater than
 * main.vercode; for example, 12 against 11 shows it, and 11 against 11 does not.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class UpdateCheckHandler extends Handler{
	
	final Main main;
	
	UpdateCheckHandler(Main main){
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg)
	{
        if (main.updateObj.getVerCode() > main.vercode) {
        	Handler handler2 = new Handler();
        	main.autoUpdate.showUpdateDialog(main.updateObj, handler2);
        }
	}
};
