/*
 * Opens the photo viewer for the borrow record, passing its code as the photo name and its level
 * as the flag, with request code 170.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class PhotoClickListener3 implements View.OnClickListener {

	final BorrowNote owner;

	PhotoClickListener3(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 图片事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, PhotoView.class);
		intent.putExtra("PhotoName", owner.borrowRecord.getCode());
		intent.putExtra("Flag", owner.borrowRecord.getLevel());
		owner.startActivityForResult(intent, 170);
	}
}
