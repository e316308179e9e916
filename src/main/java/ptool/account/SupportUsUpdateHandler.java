/*
 * Refreshes the SupportUs donation area whenever a message arrives, choosing by the settings
 * status. If the status exceeds requestCode, the settings are loaded again with a new Handler. A
 * status of 0 shows the empty view, and any other status shows the result options.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/**
 * 支持开发者界面响应句柄
 */
class SupportUsUpdateHandler extends Handler {
	final SupportUs activity;
	
	SupportUsUpdateHandler(SupportUs m) {
		this.activity = m;
	}

	@Override
	public void handleMessage(Message msg) {
		if(this.activity.donationSettings.getStatus() > 
				this.activity.requestCode) {
			this.activity.donationHelper.load(this.activity.donationSettings,
					new Handler()); 
		} else if(this.activity.donationSettings.getStatus() == 0) {
			this.activity.donationHelper.showEmpty();
		} else {
			this.activity.donationHelper.showOptions(
					this.activity.donationSettings.getResult());
		}
	}

}
