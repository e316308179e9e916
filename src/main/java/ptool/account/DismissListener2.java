/*
 * Handles a borrow screen dialog button by dismissing the clicked dialog.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {

	final BorrowNote owner;

	DismissListener2(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
