/*
 * On click, puts code 15 in a Message taken from the handler's pool, sends it to the dialog's
 * handler, then closes the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项15按钮监听
 */
class ChartMenuItem15Listener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuItem15Listener(ChartMenuDialog m) {
		this.dialog = m;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = this.dialog.handler.obtainMessage();
		msg.what = 15;
		this.dialog.handler.sendMessage(msg);
		this.dialog.dismiss();
	}

}
