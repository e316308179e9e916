/*
 * Opens an amount input dialog for the borrow screen's fee label, seeded with the label's current
 * text, with the result going to the owner's pending handler.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

// 费用标签点击事件监听
class BorrowFeeClickListener implements View.OnClickListener {

	final BorrowNote owner;

	BorrowFeeClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 费用点击事件
	 */
	@Override
	public void onClick(View v) {
		// Taps are ignored while the fee button is not clickable.
		if (!owner.feeButton.isClickable()) {
			return;
		}
		owner.feeButton.setSelected(true);
		AccountUtil.clearFocus(owner.saveLayout);
		if (!AccountUtil.isReady()) {
			return;
		}
		Schedule schedule = new Schedule();
		// This id differs from the BorrowCount id that the amount dialog uses.
		schedule.setId("BorrowFee");
		schedule.setName("");
		schedule.setRemark(owner.feeButton.getText().toString());
		AmountInputDialog dlg = new AmountInputDialog(v, owner.pendingHandler,
				schedule, true);
		dlg.show();
	}
}
