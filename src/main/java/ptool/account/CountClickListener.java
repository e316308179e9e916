/*
 * Opens an amount input dialog for the borrow amount, seeded with the amount button's text, and
 * returns the result to the owner's pending handler under the schedule id BorrowCount.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

// 金额点击事件监听
class CountClickListener implements View.OnClickListener {

	final BorrowNote owner;

	CountClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 金额点击事件
	 */
	@Override
	public void onClick(View v) {
		// Clickability and selection come from amountButton, and the amount is seeded from
		// amountButton.
		if (!owner.amountButton.isClickable()) {
			return;
		}
		// The selection is set even when the readiness check below then stops the tap.
		owner.amountButton.setSelected(true);
		AccountUtil.clearFocus(owner.saveLayout);
		if (!AccountUtil.isReady()) {
			return;
		}
		Schedule schedule = new Schedule();
		schedule.setId("BorrowCount");
		schedule.setName("");
		schedule.setRemark(owner.amountButton.getText().toString());
		AmountInputDialog dlg = new AmountInputDialog(v, owner.pendingHandler, schedule, true);
		dlg.show();
	}
}
