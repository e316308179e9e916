/*
 * Handles a dialog button by dismissing the dialog and closing the borrow screen, without calling
 * saveRecord.
 */
package ptool.account;

import android.content.DialogInterface;

/**
 * 直接退出
 */
class ExitListener implements DialogInterface.OnClickListener {

	final BorrowNote owner;

	ExitListener(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}
}
