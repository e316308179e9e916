/*
 * On click, sends code 10 to the menu's handler, following the same path as the numbered rows,
 * then dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

/**
 * 选项10按钮监听
 */
class ChartMenuRefreshListener implements View.OnClickListener {
	final ChartMenuDialog dialog;
	
	ChartMenuRefreshListener(ChartMenuDialog m) {
		this.dialog = m;
	}

	@Override
	public void onClick(View v) {
		Message msg = dialog.handler.obtainMessage();
		msg.what = 10;
		dialog.handler.sendMessage(msg);
		dialog.dismiss();
	}

}
