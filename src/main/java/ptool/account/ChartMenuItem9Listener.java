/*
 * On click, sends code 9 as msg.what to the dialog's handler, using a pooled Message from
 * obtainMessage, then dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项9按钮监听
 */
class ChartMenuItem9Listener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuItem9Listener(ChartMenuDialog m) {
		this.dialog = m;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = this.dialog.handler.obtainMessage();
		msg.what = 9;
		this.dialog.handler.sendMessage(msg);
		this.dialog.dismiss();
	}
}
