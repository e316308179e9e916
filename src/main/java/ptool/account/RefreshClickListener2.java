/*
 * Calls the owner's openMap when the bound view is clicked.
 */
package ptool.account;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {

	final BorrowNote owner;

	RefreshClickListener2(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 单击事件
	 */
	@Override
	public void onClick(View v) {
		owner.openMap();
	}
}
