/*
 * Shows an account picker for the borrow screen's to button, filling subItemList on the first tap.
 * Record types OUT, IN_BACK and CLAIMS_BACK load entries by that type key; every other type loads
 * the general type entries.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

// 转出账户点击事件监听
class OutAccountClickListener implements View.OnClickListener {

	final BorrowNote owner;

	OutAccountClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.toButton.isClickable()) {
			return;
		}
		AccountUtil.clearFocus(owner.saveLayout);
		if (!AccountUtil.isReady()) {
			return;
		}
		if (owner.subItemList.size() == 0) { // 第一次点击
			if (owner.recordType.equals("OUT")
					|| owner.recordType.equals("IN_BACK")
					|| owner.recordType.equals("CLAIMS_BACK")) {
				ListHelper.fillTypesByKey(owner.subItemList, owner.recordType,
						owner);
			} else {
				ListHelper.fillTypeEntries(owner.subItemList, owner);
			}
		}
		// An empty list after loading only raises a warning, and the picker is still shown.
		if (owner.subItemList.size() == 0) {
			AccountUtil.showNotice(owner, "请先维护相应类型的账户！", Toast.LENGTH_SHORT,
					R.drawable.warning);
		}
		PickerHelper.showPicker(owner, owner.subItemList, owner.toButton,
				owner.toAccountButton, owner.accountLabel.getText().toString());
	}
}
