/*
 * On click, sends code 5 as msg.what to the dialog's handler through a pooled Message, then
 * dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项5按钮监听
 */
class ChartMenuItem5Listener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuItem5Listener(ChartMenuDialog m) {
		this.dialog = m;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = this.dialog.handler.obtainMessage();
		msg.what = 5;
		this.dialog.handler.sendMessage(msg);
		this.dialog.dismiss();
	}
}
