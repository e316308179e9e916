/*
 * Closes the owning calendar screen when the back key reaches its dialog; returning false leaves
 * the key unconsumed, so the dialog's own handling still runs.
 */
package ptool.account;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框返回键监听
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

	final CalendarNote owner;

	BackKeyListener(CalendarNote owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.finish();
		}
		return false;
	}
}
