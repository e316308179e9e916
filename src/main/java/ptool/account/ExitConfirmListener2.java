/*
 * Handles a dialog button by saving the borrow record, then dismissing the dialog and closing the
 * screen only if the save succeeds.
 */
package ptool.account;

import android.content.DialogInterface;

/**
 * 保存后退出
 */
class ExitConfirmListener2 implements DialogInterface.OnClickListener {

	final BorrowNote owner;

	ExitConfirmListener2(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 保存失败不退出界面
		if (!owner.saveRecord()) {
			return;
		}
		dialog.dismiss();
		owner.finish();
	}
}
