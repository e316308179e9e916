/*
 * On click, sends code 1 as msg.what to the dialog's handler through a pooled Message, then
 * dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项1按钮监听
 */
class ChartMenuItem1Listener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuItem1Listener(ChartMenuDialog m) {
		this.dialog = m;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = this.dialog.handler.obtainMessage();
		msg.what = 1;
		this.dialog.handler.sendMessage(msg);
		this.dialog.dismiss();
	}
}
