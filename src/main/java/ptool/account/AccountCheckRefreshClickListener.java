/*
 * Handles a click on the account-check date control. It hides the soft keyboard first. Only when
 * AccountUtil.isUsable() is true does it open a date picker bound to the check's date.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AccountCheckRefreshClickListener implements View.OnClickListener {

	final AccountCheck check;

	AccountCheckRefreshClickListener(AccountCheck check) {
		this.check = check;
	}

	@Override
	public void onClick(View v) {

		AccountUtil.hideSoftInput(check.inputLayout);

		if (AccountUtil.isUsable()) {

			PickerHelper.showDatePicker(check, check.checkDate
					, check.dateButton, R.string.lable_account_check_date, check.flag);

		}
	}

}
