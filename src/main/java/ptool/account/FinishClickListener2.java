/*
 * Saves the current record. On success the screen closes if it has a linked borrow id; otherwise
 * initLabels runs and the screen stays open.
 */
package ptool.account;

import android.view.View;

// 完成事件
class FinishClickListener2 implements View.OnClickListener {

	final BorrowNote owner;

	FinishClickListener2(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 最新数据保存入库
		if (owner.saveRecord()) {
			if (owner.linkBorrowId != null) {
				owner.finish();
			} else {
				owner.initLabels();
			}
		}
	}
}
