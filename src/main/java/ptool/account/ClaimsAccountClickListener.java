/*
 * Shows a picker of history names for the borrow screen's note button, titled with the id label
 * text, once focus has left the save layout and AccountUtil reports ready.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class ClaimsAccountClickListener implements View.OnClickListener {

	final BorrowNote owner;

	ClaimsAccountClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		if (!owner.noteButton.isClickable()) {
			return;
		}
		owner.noteButton.requestFocus();
		AccountUtil.clearFocus(owner.saveLayout);
		if (!AccountUtil.isReady()) {
			return;
		}
		// The list is filled only while empty, so later taps reuse the loaded entries; if a fill
		// yields nothing, the next tap tries again.
		if (owner.historyList.size() == 0) { // 第一次点击
			ListHelper.fillNameList(owner.historyList, owner.recordType, owner);
		}
		PickerHelper.showPicker(owner, owner.historyList, owner.noteButton,
				owner.idLabel.getText().toString());
	}
}
