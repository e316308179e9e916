/*
 * Shows an account picker for the borrow screen's from button, filling itemList on the first tap.
 * Record types IN, OUT_BACK and CLAIMS load entries by that type key; every other type loads the
 * general type entries.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

// 转入账户点击事件监听
class InAccountClickListener implements View.OnClickListener {

	final BorrowNote owner;

	InAccountClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.fromButton.isClickable()) {
			return;
		}
		AccountUtil.clearFocus(owner.saveLayout);
		if (!AccountUtil.isReady()) {
			return;
		}
		if (owner.itemList.size() == 0) { // 第一次点击
			if (owner.recordType.equals("IN")
					|| owner.recordType.equals("OUT_BACK")
					|| owner.recordType.equals("CLAIMS")) {
				ListHelper.fillTypesByKey(owner.itemList, owner.recordType,
						owner);
			} else {
				ListHelper.fillTypeEntries(owner.itemList, owner);
			}
		}
		// An empty list after loading only raises a warning, and the picker is still shown.
		if (owner.itemList.size() == 0) {
			AccountUtil.showNotice(owner, "请先维护相应类型的账户！", Toast.LENGTH_SHORT,
					R.drawable.warning);
		}
		PickerHelper.showPicker(owner, owner.itemList, owner.fromButton,
				owner.fromAccountButton, owner.partyLabel.getText()
						.toString());
	}
}
