/*
 * Opens a date picker for the record date, bound to dateButton and titled with the date label
 * text, once focus has left the save layout and AccountUtil reports ready.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

// 日期控件点击事件监听
class ReceiptClickListener implements View.OnClickListener {

	final BorrowNote owner;

	ReceiptClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 单击事件
	 */
	@Override
	public void onClick(View v) {
		// Taps are ignored while the date button is not clickable.
		if (!owner.dateButton.isClickable()) {
			return;
		}
		owner.dateButton.requestFocus();
		AccountUtil.clearFocus(owner.saveLayout);
		if (!AccountUtil.isReady()) {
			return;
		}
		PickerHelper.showPicker(owner, owner.recordDate, owner.dateButton,
				owner.dateLabel.getText().toString(), owner.appConfig);
	}
}
