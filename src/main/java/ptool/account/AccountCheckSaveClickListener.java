/*
 * Opens an amount entry dialog for an account check, after marking the amount button selected and
 * hiding the keyboard, only when AccountUtil.isUsable() is true.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class AccountCheckSaveClickListener implements View.OnClickListener {
	
	final AccountCheck check;
	
	AccountCheckSaveClickListener(AccountCheck check){
		this.check = check;
	}

	@Override
	public void onClick(View v) {

		check.amountButton.setSelected(true);

		AccountUtil.hideSoftInput(check.inputLayout);

		if (AccountUtil.isUsable()) {

			Schedule schedule = new Schedule();
			// Id and name stay empty here; only the remark carries data, the amount button's
			// current text, into the dialog.
			schedule.setId("");
			schedule.setName("");
			schedule.setRemark(check.amountButton.getText().toString());
			AmountInputDialog dialog = new AmountInputDialog(v, check.uiHandler, schedule, true);
			dialog.show();
		}
	}

}
