/*
 * On click, puts code 12 in a Message taken from the handler's pool, sends it to the dialog's
 * handler, then closes the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项12按钮监听
 */
class ChartMenuItem12Listener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuItem12Listener(ChartMenuDialog m) {
		this.dialog = m;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = this.dialog.handler.obtainMessage();
		msg.what = 12;
		this.dialog.handler.sendMessage(msg);
		this.dialog.dismiss();
	}

}
