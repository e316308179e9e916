/*
 * Opens the linked detail list for a borrow record, passing its type, borrow id and link title. In
 * any mode other than 1 it shows a notice that the record must be saved first.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

// 关联明细按钮事件处理
class LinkListClickListener implements View.OnClickListener {

	final BorrowNote owner;

	LinkListClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 链接列表事件
	 */
	@Override
	public void onClick(View v) {
		if (owner.mode == 1) {
			Intent intent = new Intent(owner, BorrowLinkList.class);
			intent.putExtra("Type", owner.recordType);
			intent.putExtra("BorrowId", owner.borrowId);
			intent.putExtra("Title", owner.linkLabel.getText());
			// Request code 39 comes back to the owner's onActivityResult.
			owner.startActivityForResult(intent, 39);
		} else {
			AccountUtil.showNotice(owner,
					owner.getResources().getString(R.string.lable_borrow_save_first),
					Toast.LENGTH_SHORT, R.drawable.warning);
		}
	}
}
