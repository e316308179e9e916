/*
 * Asks the owner to confirm leaving the borrow screen when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

class RefreshClickListener22 implements View.OnClickListener {

	final BorrowNote owner;

	RefreshClickListener22(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmExit();
	}
}
