/*
 * On click, sends code 16 as msg.what to the dialog's handler through a pooled Message, then
 * dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项16按钮监听
 */
class ChartMenuItem16Listener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuItem16Listener(ChartMenuDialog m) {
		this.dialog = m;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = this.dialog.handler.obtainMessage();
		msg.what = 16;
		this.dialog.handler.sendMessage(msg);
		this.dialog.dismiss();
	}

}
